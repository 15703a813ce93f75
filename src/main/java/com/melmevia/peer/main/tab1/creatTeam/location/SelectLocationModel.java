/*
 * Builds network requests for the location-picking screen: uploading an image, searching places by
 * name, and listing points of interest around a coordinate. Each method puts its arguments into a
 * name/value list, which Api.getUrl combines with a WsMethod constant to form the request URL. It
 * passes the same arguments to the matching Api service call and hands the resulting observable to
 * BaseModel.subscribe, together with the caller's lifecycle transformer and listener. Results
 * reach the caller only through that listener.
 */
package com.melmevia.peer.main.tab1.creatTeam.location;

import android.content.Context;

import com.melmevia.peer.api.Api;
import com.melmevia.peer.base.BaseModel;
import com.melmevia.peer.base.ObserverResponseListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 选择位置
 */

public class SelectLocationModel<T> extends BaseModel {

    /**
     * 上传图片
     * @param content
     * @param transformer
     * @param mObserverResponseListener
     */
    public void upload_image(Context context,String content, ObservableTransformer<T, T> transformer, ObserverResponseListener mObserverResponseListener){
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("file_contents", content));

        // The content is sent twice: once inside the list used to build the URL and again as a
        // separate argument to files_upload.
        subscribe(context,Api.getApiService().files_upload(Api.getUrl(Api.WsMethod.files_upload,list),content), mObserverResponseListener, transformer, true, true, "正在上传...");
    }

    /**
     * 搜索位置
     * @param name
     * @param map_type
     * @param transformer
     * @param mObserverResponseListener
     */
    public void get_search_list(Context context,String name,String map_type, ObservableTransformer<T, T> transformer, ObserverResponseListener mObserverResponseListener){
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("name", name));
        list.add(new BasicNameValuePair("map_type", map_type));

        // Same flow as upload_image, except that the first flag passed to subscribe is false here
        // and in get_poi_list, while upload passes true.
        subscribe(context,Api.getApiService().get_search_list(Api.getUrl(Api.WsMethod.get_search_list,list),name,map_type), mObserverResponseListener, transformer, false, true, "正在搜索...");
    }

    /**
     * 获取某个位置周边的POI
     * @param lat
     * @param lng
     * @param map_type
     * @param transformer
     * @param mObserverResponseListener
     */
    public void get_poi_list(Context context,String lat,String lng,String map_type, ObservableTransformer<T, T> transformer, ObserverResponseListener mObserverResponseListener){
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        list.add(new BasicNameValuePair("lat", lat));
        list.add(new BasicNameValuePair("lng", lng));
        list.add(new BasicNameValuePair("map_type", map_type));

        // lat and lng travel as strings exactly as given, so any coordinate formatting is up to
        // the caller.
        subscribe(context,Api.getApiService().get_poi_list(Api.getUrl(Api.WsMethod.get_poi_list,list),lat,lng,map_type), mObserverResponseListener, transformer, false, true, "正在搜索...");
    }
}
