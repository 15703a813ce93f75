/*
 * A greenDAO-persisted message row. Every non-transient field maps to a column, with id as the
 * auto-increment key. Two more fields hold per-object state that is never stored: a linked
 * TDataEntity and a playing flag. Ints and Strings are mixed, so a field read back from the
 * database comes back in the type declared here.
 */
package com.melmevia.peer.entitys;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class TMessageEntity {
    /**
     * A null id marks an object that has not been inserted yet; greenDAO fills in the row id
     * SQLite assigns on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * user_id is a String while send_user_id is an int, so comparing the two means converting one
     * of them first.
     */
    private String user_id;
    private int type;
    private int type_id;
    private int send_user_id;
    private int message_type;
    private String contents;
    private String file_path;
    private int img_width;
    private int img_height;
    private String lat;
    private String lng;
    private String create_time;
    private int is_read;
    /**
     * Boxed Long, so a missing value stays null instead of turning into 0 like the int columns do.
     */
    private Long data_id;
    /**
     * Transient: greenDAO never writes or reads this field, so an object loaded from the database
     * has it null until a caller sets it.
     */
    @Transient
    private TDataEntity mTDataEntity;
    /**
     * Transient in-memory flag; it defaults to false on every load and is lost when the object is
     * discarded.
     */
    @Transient
    private boolean playing;

    /**
     * Takes every persisted field in declaration order and none of the transient ones, so both
     * transient fields start at their defaults.
     */
    public TMessageEntity(Long id, String user_id, int type, int type_id, int send_user_id, int message_type, String contents, String file_path, int img_width, int img_height, String lat, String lng, String create_time, int is_read, Long data_id) {
        this.id = id;
        this.user_id = user_id;
        this.type = type;
        this.type_id = type_id;
        this.send_user_id = send_user_id;
        this.message_type = message_type;
        this.contents = contents;
        this.file_path = file_path;
        this.img_width = img_width;
        this.img_height = img_height;
        this.lat = lat;
        this.lng = lng;
        this.create_time = create_time;
        this.is_read = is_read;
        this.data_id = data_id;
    }

    /**
     * Leaves every int at 0 and every reference null, including id, so a row inserted from this
     * object gets a fresh key.
     */
    public TMessageEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType_id() {
        return this.type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getSend_user_id() {
        return this.send_user_id;
    }

    public void setSend_user_id(int send_user_id) {
        this.send_user_id = send_user_id;
    }

    public int getMessage_type() {
        return this.message_type;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public String getContents() {
        return this.contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getFile_path() {
        return this.file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public int getImg_width() {
        return this.img_width;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public int getImg_height() {
        return this.img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public String getLat() {
        return this.lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return this.lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getCreate_time() {
        return this.create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIs_read() {
        return this.is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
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

    public boolean isPlaying() {
        return this.playing;
    }

    /**
     * Only changes this object; since the field is transient, saving the entity does not persist
     * it.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
