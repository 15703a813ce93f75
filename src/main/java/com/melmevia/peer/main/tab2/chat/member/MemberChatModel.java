/*
 * Sends voice or image file contents to the server through Api's service, and hands the reply to
 * BaseModel.subscribe together with the caller's listener and lifecycle transformer.
 */
package com.melmevia.peer.main.tab2.chat.member;

import android.content.Context;

import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.BaseModel;
import com.melmevia.peer.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MemberChatModel<T> extends BaseModel {

    public void upload_vox(Context context, String contents, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {

        // The contents are used twice: they go into the name-value list that Api.getUrl uses to
        // build the request URL, and they are also passed directly as the service call's second
        // argument.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("file_contents", contents));

        subscribe(context, Api.getApiService().upload_vox(Api.getUrl(Api.WsMethod.upload_vox, params), contents), listener, transformer, true, true, "正在上传...");

    }

    public void upload_image(Context context, String contents, ObservableTransformer<T, T> transformer, ObserverResponseListener listener) {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("file_contents", contents));

        // Follows the same flow as upload_vox but targets the files_upload method and endpoint.
        subscribe(context, Api.getApiService().files_upload(Api.getUrl(Api.WsMethod.files_upload, params), contents), listener, transformer, true, true, "正在上传...");

    }

}
