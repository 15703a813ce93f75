/*
 * Keeps the local greenDAO tables behind the home conversation list in step with teams and users.
 * Each conversation is a message-list row for the current user that points, through data_id, at a
 * data row holding a name, a picture and flags. The insert methods write the data row first and
 * pass its row id into the message-list row, so that order is required. Every method ends by
 * asking the home fragment to refresh its list when one is open. Ids arrive as strings and must
 * parse as integers.
 */
package com.melmevia.peer.main.tab1;

import com.melmevia.peer.App;
import com.melmevia.peer.entitys.TDataEntity;
import com.melmevia.peer.entitys.TMessageListEntity;
import com.melmevia.peer.entitys.TeamEntity;
import com.melmevia.peer.entitys.UserEntity;
import com.melmevia.peer.gen.GreenDaoManager;
import com.melmevia.peer.gen.TDataEntityDao;
import com.melmevia.peer.gen.TMessageListEntityDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SaveDB {
    /**
     * Copies messageHinde and top into msg_hide and session_top on the data row of every type-1
     * conversation of the current user whose type_id equals id; the message-list rows are left
     * unchanged, and Integer.valueOf throws NumberFormatException for a non-numeric id.
     */
    public static void saveDb(String id,String messageHinde, String top) {
        TMessageListEntityDao tMessageListEntityDao = GreenDaoManager.getInstance().getNewSession().getTMessageListEntityDao();
        TDataEntityDao tDataEntityDao = GreenDaoManager.getInstance().getNewSession().getTDataEntityDao();

        List<TMessageListEntity> tMessageListEntities = tMessageListEntityDao.queryBuilder().where(TMessageListEntityDao.Properties.User_id.eq(App.getUser_id()),TMessageListEntityDao.Properties.Type.eq(1),TMessageListEntityDao.Properties.Type_id.eq(Integer.valueOf(id))).list();

        for (int i = 0; i < tMessageListEntities.size(); i++) {
            TDataEntity tDataEntity = tDataEntityDao.load(tMessageListEntities.get(i).getData_id());
            tDataEntity.setMsg_hide(messageHinde);
            tDataEntity.setSession_top(top);
            // insertOrReplace writes the loaded row back under its existing key, so no duplicate
            // data row is created.
            tDataEntityDao.insertOrReplace(tDataEntity);
        }
        if (HomeFragment.mHomeFragment != null){//不为空 说明 已经打开首页 可以直接刷新数据
            HomeFragment.mHomeFragment.refreshList();
        }
    }

    /**
     * Creates or refreshes the type-1 data row and message-list row for a team, with group_id and
     * type_id both set to the team id; entity.getId() must parse as an integer.
     */
    public static void insertData(TeamEntity entity){
        final Integer team_id = Integer.valueOf(entity.getId());
        //将团队数据放入本地数据库
        TDataEntityDao tDataEntityDao = GreenDaoManager.getInstance().getNewSession().getTDataEntityDao();
        TMessageListEntityDao tMessageListEntityDao = GreenDaoManager.getInstance().getNewSession().getTMessageListEntityDao();
        List<TDataEntity> tDataEntities = tDataEntityDao.queryBuilder().where(TDataEntityDao.Properties.Group_id.eq(team_id)
                ,TDataEntityDao.Properties.Type.eq(1),TDataEntityDao.Properties.Type_id.eq(team_id)).list();

        long data_id;
        // An existing data row is rewritten under its own key with the new name and logo and its
        // last two fields set to "0"; otherwise a new row receives a key from the database. Either
        // call returns that row id, which becomes data_id.
        if (tDataEntities.size() > 0 ){
            data_id = tDataEntityDao.insertOrReplace(new TDataEntity(tDataEntities.get(0).getId(),1,team_id,team_id,entity.getName(),entity.getLogo(),"0","0"));
        }else {
            data_id = tDataEntityDao.insert(new TDataEntity(null, 1, team_id, team_id,
                    entity.getName(), entity.getLogo(), "0","0"));
        }

        //同时添加信息到消息列表
        List<TMessageListEntity> tMessageListEntities = tMessageListEntityDao.queryBuilder().where(TMessageListEntityDao.Properties.Type.eq(1), TMessageListEntityDao.Properties.Type_id.eq(team_id),TMessageListEntityDao.Properties.User_id.eq(App.getUser_id())).list();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The same instant is stored twice: as text in the device time zone and as epoch seconds.
        // The cast applies to the already-long millisecond value, and the integer division
        // truncates, so 1234567 ms becomes 1234.
        Date date = new Date(System.currentTimeMillis());
        String time = df.format(date);
        // Reusing the key of the first matching entry overwrites the conversation instead of
        // duplicating it; its content is replaced with the placeholder text and the fixed values
        // in either branch.
        if (tMessageListEntities.size() > 0){
            tMessageListEntityDao.insertOrReplace(new TMessageListEntity(tMessageListEntities.get(0).getId(),1,team_id,"暂无最新消息",App.getUser_id(),time,0L,1,(long)date.getTime()/1000,"0",data_id));
        }else {
            tMessageListEntityDao.insert(new TMessageListEntity(null, 1, team_id, "暂无最新消息", App.getUser_id(), time, 0L, 1, (long) date.getTime() / 1000, "0", data_id));
        }

        if (HomeFragment.mHomeFragment != null){//不为空 说明 已经打开首页 可以直接刷新数据
            HomeFragment.mHomeFragment.refreshList();
        }
    }


    /**
     * Follows the team variant for a one-to-one user conversation: type 2, type_id is the user id,
     * group_id is 0, and the row takes the nickname and avatar.
     */
    public static void insertData(UserEntity entity){
        final Integer user_id = Integer.valueOf(entity.getUser_id());
        //将用户数据放入本地数据库
        TDataEntityDao tDataEntityDao = GreenDaoManager.getInstance().getNewSession().getTDataEntityDao();
        TMessageListEntityDao tMessageListEntityDao = GreenDaoManager.getInstance().getNewSession().getTMessageListEntityDao();
        List<TDataEntity> tDataEntities = tDataEntityDao.queryBuilder().where(TDataEntityDao.Properties.Group_id.eq(0)
                ,TDataEntityDao.Properties.Type.eq(2),TDataEntityDao.Properties.Type_id.eq(user_id)).list();

        long data_id;
        if (tDataEntities.size() > 0 ){
            data_id = tDataEntityDao.insertOrReplace(new TDataEntity(tDataEntities.get(0).getId(),2,user_id,0,entity.getNickname(),entity.getAvatar(),"0","0"));
        }else {
            data_id = tDataEntityDao.insert(new TDataEntity(null, 2, user_id, 0,
                    entity.getNickname(), entity.getAvatar(), "","" ));
        }

        //同时添加信息到消息列表
        List<TMessageListEntity> tMessageListEntities = tMessageListEntityDao.queryBuilder().where(TMessageListEntityDao.Properties.Type.eq(2), TMessageListEntityDao.Properties.Type_id.eq(user_id),TMessageListEntityDao.Properties.User_id.eq(App.getUser_id())).list();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String time = df.format(date);
        if (tMessageListEntities.size() > 0){
            tMessageListEntityDao.insertOrReplace(new TMessageListEntity(tMessageListEntities.get(0).getId(),2,user_id,"暂无最新消息",App.getUser_id(),time,0L,1,(long)date.getTime()/1000,"0",data_id));
        }else {
            tMessageListEntityDao.insert(new TMessageListEntity(null, 2, user_id, "暂无最新消息", App.getUser_id(), time, 0L, 1, (long) date.getTime() / 1000, "0", data_id));
        }

        if (HomeFragment.mHomeFragment != null){//不为空 说明 已经打开首页 可以直接刷新数据
            HomeFragment.mHomeFragment.refreshList();
        }
    }

    /**
     * Removes one conversation of the given type (1 team, 2 user) for the current user and its data
     * row; group_id must parse as an integer.
     */
    public static void delete_of_db(String group_id, int type){
        Integer id = Integer.valueOf(group_id);
        TDataEntityDao tDataEntityDao = GreenDaoManager.getInstance().getNewSession().getTDataEntityDao();
        TMessageListEntityDao tMessageListEntityDao = GreenDaoManager.getInstance().getNewSession().getTMessageListEntityDao();

        // Matches on type and type_id; only the first found entry is deleted.
        List<TMessageListEntity> mTMessageListEntities  =  tMessageListEntityDao.queryBuilder().where(TMessageListEntityDao.Properties.User_id.eq(App.getUser_id()), TMessageListEntityDao.Properties.Type.eq(type), TMessageListEntityDao.Properties.Type_id.eq(id)).list();
        if (mTMessageListEntities != null){
            if (mTMessageListEntities.size() > 0){
                tMessageListEntityDao.deleteByKey(mTMessageListEntities.get(0).getId());
            }
        }

        // The data row is searched with type fixed to 1 and removed only when type is 1, so
        // deleting a user conversation leaves its data row in place; this lookup does not filter
        // on group_id.
        List<TDataEntity> tDataEntities = tDataEntityDao.queryBuilder().where(TDataEntityDao.Properties.Type.eq(1),TDataEntityDao.Properties.Type_id.eq(id)).list();
        if (type == 1 && tDataEntities != null){
            if (tDataEntities.size() > 0){
                tDataEntityDao.deleteByKey(tDataEntities.get(0).getId());
            }
        }


        if (HomeFragment.mHomeFragment != null){//不为空 说明 已经打开首页 可以直接刷新数据
            HomeFragment.mHomeFragment.refreshList();
        }
    }
}
