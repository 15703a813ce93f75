/*
 * Turns the view's requests into model calls and the raw string responses into view callbacks. A
 * response counts as successful only when getCode returns "0". A successful list response is
 * parsed with Gson into a BaseListEntity of UserEntity. A failed list request reports getError(1)
 * or getError(2), and deletion reports 1 for success or 2 otherwise.
 */
package com.melmevia.peer.main.tab2.teamDeleteMember;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.UserEntity;

import java.lang.reflect.Type;

public class TeamDeleteMemberPresenter extends TeamDeleteMemberContract.Presenter {
    /**
     * The model is used as a raw type, so it accepts the view's lifecycle transformer without
     * matching generic types.
     */
    private TeamDeleteMemberModel model;
    private Context context;
    public TeamDeleteMemberPresenter(Context context) {
        model = new TeamDeleteMemberModel();
        this.context=context;
    }

    @Override
    public void group_members_list(String type,String group_id, String nickname, String page_no) {
        // bindLifecycle is called when the request is made, so a view must be attached at that
        // point. Only the callbacks check mView for null.
        model.group_members_list(context,type,group_id, nickname, page_no,  mView.bindLifecycle(),new ObserverResponseListener<String>(){
            @Override
            public void onNext(String s) {
                // A non-"0" code falls through to getError(2). When mView is null, nothing is
                // reported.
                if(mView!=null && getCode(s).equals("0")){
                    // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
                    // UserEntity items instead of untyped maps.
                    Type listType = new TypeToken<BaseListEntity<UserEntity>>() {}.getType();
                    BaseListEntity baseListEntity = (BaseListEntity) getObject(s,listType);
                    mView.group_members_list(baseListEntity);
                }else if(mView!=null){
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if(mView==null){
                    return;
                }
                // Parse failures report flag 2, which shows the no-data view. Every other error
                // reports flag 1, which shows the retry error view.
                if (e instanceof JsonSyntaxException){
                    mView.getError(2);
                }else{
                    mView.getError(1);
                }
            }
        });
    }
    @Override
    public void group_delete(String group_id, String user_ids) {
        model.group_delete(context,group_id,user_ids, mView.bindLifecycle(),new ObserverResponseListener<String>(){
            @Override
            public void onNext(String s) {
                // A "0" code maps to view code 1, and any other code maps to 2.
                if(mView!=null && getCode(s).equals("0")){
                    mView.group_delete(1);
                }else{
                    mView.group_delete(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any transport or parse error counts as a failed deletion and leaves the screen
                // open.
                if(mView!=null){
                    mView.group_delete(2);
                }

            }
        });
    }
}
