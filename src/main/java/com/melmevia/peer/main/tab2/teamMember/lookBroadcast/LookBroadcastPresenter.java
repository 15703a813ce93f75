/*
 * Overrides only the list request of MyReleasePresenter and keeps the rest of its behaviour. Each
 * page request carries the member id fixed at construction. Success, a non-zero code and a network
 * failure reach the view as post_get_list, getError(2) and getError(1).
 */
package com.melmevia.peer.main.tab2.teamMember.lookBroadcast;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.melmevia.peer.base.BaseListEntity;
import com.melmevia.peer.base.ObserverResponseListener;
import com.melmevia.peer.entitys.BroadcastEntity;
import com.melmevia.peer.main.tab4.myRelease.MyReleasePresenter;

/**
 * The own-posts presenter, listing another member's posts instead.
 */
public class LookBroadcastPresenter extends MyReleasePresenter {
    private final LookBroadcastModel model = new LookBroadcastModel();
    private final Context context;
    private final String id;

    public LookBroadcastPresenter(Context context, String id) {
        // super(context) still builds the parent presenter's state. Only post_get_list is
        // redirected to this model.
        super(context);
        this.context = context;
        this.id = id;
    }

    @Override
    public void post_get_list(String page_no) {
        model.post_get_list(context, id, page_no, mView.bindLifecycle(), new ObserverResponseListener<String>() {
            @Override
            public void onNext(String data) {
                if (mView == null) return;
                if (getCode(data).equals("0")) {
                    // The TypeToken makes BroadcastEntity the list's element type during parsing.
                    // The result is cast to the raw BaseListEntity that the view accepts.
                    mView.post_get_list((BaseListEntity) getObject(data, new TypeToken<BaseListEntity<BroadcastEntity>>() {
                    }.getType()));
                } else {
                    mView.getError(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) mView.getError(1);
            }
        });
    }
}
