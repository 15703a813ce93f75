/*
 * A greenDAO-persisted row for a message list entry, with id as the auto-increment key. It holds a
 * type and type id, contents, user id, two forms of update time, a read count, a message type, an
 * is_at string and a data id. One linked TDataEntity is kept in memory only. Fields marked
 * @Transient are skipped when rows are written or read.
 */
package com.melmevia.peer.entitys;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class TMessageListEntity {
    @Id(autoincrement = true)
    private Long id;
    private int type;
    /**
     * Integer rather than int, so this column can be NULL and reads back as null, unlike the int
     * type_id in TMessageEntity.
     */
    private Integer type_id;
    private String contents;
    private String user_id;
    private String update_time;
    /**
     * A primitive long, so it can never be null and starts at 0 on objects built with the no-arg
     * constructor.
     */
    private long read_num;
    private int message_type;
    /**
     * A long beside the String update_time, so it orders numerically, while the string would sort
     * only as text.
     */
    private long update_times;
    private String is_at;
    private Long data_id;
    /**
     * Transient, so it is null after every load until a caller attaches a TDataEntity.
     */
    @Transient
    private TDataEntity mTDataEntity;

    /**
     * Order of arguments follows field declaration order; a null id means the row has not been
     * inserted yet.
     */
    public TMessageListEntity(Long id, int type, Integer type_id, String contents, String user_id, String update_time, long read_num, int message_type, long update_times, String is_at, Long data_id) {
        this.id = id;
        this.type = type;
        this.type_id = type_id;
        this.contents = contents;
        this.user_id = user_id;
        this.update_time = update_time;
        this.read_num = read_num;
        this.message_type = message_type;
        this.update_times = update_times;
        this.is_at = is_at;
        this.data_id = data_id;
    }

    public TMessageListEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getType_id() {
        return this.type_id;
    }

    public void setType_id(Integer type_id) {
        this.type_id = type_id;
    }

    public String getContents() {
        return this.contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUpdate_time() {
        return this.update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public long getRead_num() {
        return this.read_num;
    }

    public void setRead_num(long read_num) {
        this.read_num = read_num;
    }

    public int getMessage_type() {
        return this.message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public long getUpdate_times() {
        return this.update_times;
    }

    public void setUpdate_times(long update_times) {
        this.update_times = update_times;
    }

    public String getIs_at() {
        return this.is_at;
    }

    public void setIs_at(String is_at) {
        this.is_at = is_at;
    }

    public Long getData_id() {
        return this.data_id;
    }

    public void setData_id(Long data_id) {
        this.data_id = data_id;
    }

    public TDataEntity getMTDataEntity() {
        return this.mTDataEntity;
    }

    public void setMTDataEntity(TDataEntity mTDataEntity) {
        this.mTDataEntity = mTDataEntity;
    }
}
