/*
 * Declares the app's backend HTTP endpoints as a Retrofit service interface, plus one coordinate
 * conversion call to a public map service. Each method describes one request. The caller passes
 * the endpoint as the url argument, which Retrofit resolves against its base URL, and for most
 * methods the other arguments become form fields of a POST body. Calls return RxJava Observables,
 * so nothing is sent until something subscribes, and each subscription sends a fresh request. Most
 * responses arrive as raw String bodies for the caller to parse, while the file upload and
 * download methods return ResponseBody.
 */
package com.melmevia.peer.api;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    //登录
    @FormUrlEncoded
    @POST
    Observable<String> do_login(@Url String url,
                                @Field("phone") String phone,
                                @Field("password") String password,
                                @Field("phone_num") String phoneNum);

    //第三方登录
    @FormUrlEncoded
    @POST
    Observable<String> do_login2(@Url String url,
                                 @Field("type") String type,
                                 @Field("open_id") String openId);

    //注册
    @FormUrlEncoded
    @POST
    Observable<String> do_register(@Url String url,
                                   @Field("lat") String lat,
                                   @Field("lng") String lng,
                                   @Field("phone") String phone,
                                   @Field("code") String code,
                                   @Field("password") String password,
                                   @Field("type") String type,
                                   @Field("openid") String open_id,
                                   @Field("phone_num") String phoneNum);

    //第三方绑定手机
    @FormUrlEncoded
    @POST
    Observable<String> bind_phone(@Url String url,
                                 @Field("lat") String lat,
                                 @Field("lng") String lng,
                                 @Field("type") String type,
                                 @Field("open_id") String openId,
                                 @Field("phone") String phone,
                                 @Field("code") String code,
                                 @Field("nickname") String nickname,
                                 @Field("avatar") String avatar,
                                 @Field("phone_num") String phoneNum);

    //查找密码
    @FormUrlEncoded
    @POST
    Observable<String> find_password(@Url String url,
                                     @Field("phone") String phone,
                                     @Field("code") String code,
                                     @Field("password") String password,
                                     @Field("phone_num") String phoneNum);

//发送验证码
    @FormUrlEncoded
    @POST
    Observable<String> send_sms(@Url String url,
                                     @Field("phone") String phone,
                                     @Field("sms_type") String code,
                                     @Field("phone_num") String phoneNum,
                                     @Field("status") String status);

    //获取版本
    @POST
    Observable<String> getAndroid(@Url String url);

    //上传文件
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url,
                                        @Part MultipartBody.Part file);

    //下载文件
    @Streaming
    @GET
    Observable<ResponseBody> downLoadFile(@Url String fileUrl);

    //获取经纬度
    @GET("https://api.map.baidu.com/geoconv/v1/")
    Observable<String> getCoords(@Query(value = "coords", encoded = true) String coords,
                                 @Query("from") String from,
                                 @Query("to") String to,
                                 @Query("ak") String ak,
                                 @Query("output") String output,
                                 @Query(value = "mcode", encoded = true) String mcode);
//获取我的关注列表
    @FormUrlEncoded
    @POST
    Observable<String> star_list(@Url String url,
                                 @Field("id") String id,
                                 @Field("page_no") String pageNo,
                                 @Field("page_size") String pageSize,
                                 @Field("user_token") String userToken);
    //第三方登陆是否已经存在该用户
    @FormUrlEncoded
    @POST
    Observable<String> getTUserByOpenID(@Url String url,
                                        @Field("type") String type,
                                        @Field("open_id") String openId);
    //获取通告列表
    @FormUrlEncoded
    @POST
    Observable<String> get_announcement_list(@Url String url,
                                             @Field("group_id") String groupId,
                                             @Field("page_no") String pageNo,
                                             @Field("page_size") String pageSize,
                                             @Field("user_token") String userToken);
    //获取spot列表
    @FormUrlEncoded
    @POST
    Observable<String> get_poi_list(@Url String url,
                                          @Field("lat") String lat,
                                          @Field("lng") String lng,
                                          @Field("map_type") String mapType);
    //获取搜索列表
    @FormUrlEncoded
    @POST
    Observable<String> get_search_list(@Url String url,
                                          @Field("name") String name,
                                          @Field("map_type") String mapType);
    //获取详情
    @FormUrlEncoded
    @POST
    Observable<String> get_announcement_data(@Url String url,
                                          @Field("id") String id,
                                          @Field("user_token") String userToken);

    //拍照上传
    @FormUrlEncoded
    @POST
    Observable<String> files_upload(@Url String url,
                                          @Field("file_contents") String fileContents);

    //语音上传
    @FormUrlEncoded
    @POST
    Observable<String> upload_vox(@Url String url,
                                @Field("file_contents") String fileContents);
    //删除通告
    @FormUrlEncoded
    @POST
    Observable<String> delete_announcement_data(@Url String url,
                                               @Field("id") String id,
                                               @Field("user_token") String userToken);


    //获取发现列表
    @FormUrlEncoded
    @POST
    Observable<String> get_find_list(@Url String url,
                                               @Field("map_type") String mapType,
                                               @Field("my_lat") String my_lat,
                                               @Field("my_lng") String my_lng,
                                               @Field("user_token") String userToken);

    //创建通告
    @FormUrlEncoded
    @POST
    Observable<String> create_announcement_data(@Url String url,
                                          @Field("id") String id,
                                          @Field("group_id") String groupId,
                                          @Field("pic_url") String picUrl,
                                          @Field("title") String title,
                                          @Field("contents") String contents,
                                          @Field("user_token") String userToken);

    //获取分类列表
    @FormUrlEncoded
    @POST
    Observable<String> category_get_list(@Url String url,
                                                @Field("id") String id,
                                                @Field("is_add") String is_add);
//其他地点列表
    @FormUrlEncoded
    @POST
    Observable<String> category_service_data(@Url String url,
                                          @Field("user_token") String userToken);

    //获取国家列表
    @POST
    Observable<String> country_list(@Url String url);

    //团组国家列表
    @FormUrlEncoded
    @POST
    Observable<String> group_country_list(@Url String url,
                                          @Field("user_token") String userToken);
    //团组申请管理员
    @FormUrlEncoded
    @POST
    Observable<String> group_create_admin(@Url String url,
                                          @Field("group_id") String groupId,
                                          @Field("user_id") String userId,
                                          @Field("user_token") String userToken);
    //团组详情
    @FormUrlEncoded
    @POST
    Observable<String> group_get_data(@Url String url,
                                          @Field("id") String id,
                                          @Field("user_token") String userToken);
    //团组行程
    @FormUrlEncoded
    @POST
    Observable<String> group_itinerary(@Url String url,
                                          @Field("group_id") String groupId,
                                          @Field("start_time") String startTime,
                                          @Field("end_time") String endTime,
                                          @Field("gender") String gender,
                                          @Field("page_no") String pageNo,
                                          @Field("page_size") String pageSize,
                                          @Field("user_token") String userToken);

    //首页Pin列表
    @FormUrlEncoded
    @POST
    Observable<String> group_team_list(@Url String url,
                                          @Field("lat") String lat,
                                          @Field("lng") String lng,
                                          @Field("status") String status,
                                          @Field("page_no") String pageNo,
                                          @Field("page_size") String pageSize,
                                          @Field("user_token") String userToken);

    //获取用户信息
    @FormUrlEncoded
    @POST
    Observable<String> user_get_data(@Url String url,
                                          @Field("user_token") String userToken);

    //团组踢人
    @FormUrlEncoded
    @POST
    Observable<String> group_delete(@Url String url,
                                          @Field("group_id") String groupId,
                                          @Field("user_id") String userId,
                                          @Field("user_token") String userToken);
    //获取地点信息
    @FormUrlEncoded
    @POST
    Observable<String> get_poi_info(@Url String url,
                                          @Field("lat") String lat,
                                          @Field("lng") String lng);


    //发布心情
    @FormUrlEncoded
    @POST
    Observable<String> post_create_data(@Url String url,
                                          @Field("pic_url") String picUrl,
                                          @Field("address") String address,
                                          @Field("contents") String contents,
                                          @Field("lat") String lat,
                                          @Field("lng") String lng,
                                          @Field("province") String province,
                                          @Field("city") String city,
                                          @Field("area") String area,
                                          @Field("user_token") String userToken);
    //修改密码
    @FormUrlEncoded
    @POST
    Observable<String> user_data_set_info(@Url String url,
                                       @Field("user_token") String userToken,
                                       @Field("password") String password,
                                       @Field("old_password") String oldPassword);

    //评论列表
    @FormUrlEncoded
    @POST
    Observable<String> post_comment_list(@Url String url,
                                       @Field("post_id") String postId,
                                       @Field("reply_id") String replyId,
                                       @Field("page_no") String pageNo,
                                       @Field("page_size") String pageSize,
                                       @Field("user_token") String userToken);

    //发布评论
    @FormUrlEncoded
    @POST
    Observable<String> post_comment_create(@Url String url,
                                         @Field("post_id") String postId,
                                         @Field("reply") String reply,
                                         @Field("contents") String contents,
                                         @Field("user_token") String userToken);

    //点赞列表
    @FormUrlEncoded
    @POST
    Observable<String> like_list(@Url String url,
                                           @Field("post_id") String postId,
                                           @Field("page_no") String pageNo,
                                           @Field("page_size") String pageSize,
                                           @Field("user_token") String userToken);

    //心情收藏列表
    @FormUrlEncoded
    @POST
    Observable<String> collect_list(@Url String url,
                                           @Field("post_id") String postId,
                                           @Field("page_no") String pageNo,
                                           @Field("page_size") String pageSize,
                                           @Field("user_token") String userToken);

    //获取心情
    @FormUrlEncoded
    @POST
    Observable<String> post_get_data(@Url String url,
                                 @Field("post_id") String postId,
                                 @Field("user_token") String userToken);

    //创建多人订单
    @FormUrlEncoded
    @POST
    Observable<String> order_add_order(@Url String url,
                                     @Field("group_id") String groupId,
                                     @Field("notices_id") String noticesId,
                                     @Field("payment_type") String paymentType,
                                     @Field("user_token") String userToken);

    //订单详情
    @FormUrlEncoded
    @POST
    Observable<String> order_get_order(@Url String url,
                                       @Field("id") String id,
                                       @Field("user_token") String userToken);

    //订单列表
    @FormUrlEncoded
    @POST
    Observable<String> order_order_list(@Url String url,
                                       @Field("page_no") String pageNo,
                                       @Field("page_size") String pageSize,
                                       @Field("user_token") String userToken);

    /**
     * Sends the order id, a contact name and phone, an address split into province, city, area and
     * address fields, and the user_token, all in one form body. An argument passed as null is left
     * out of the body rather than sent as an empty value. For example, id "12" with phone null
     * sends every field except phone. How the server treats a missing field depends on the
     * backend, not on this declaration.
     */
    @FormUrlEncoded
    @POST
    Observable<String> order_update_order(@Url String url,
                                        @Field("id") String id,
                                        @Field("name") String name,
                                        @Field("phone") String phone,
                                        @Field("province") String province,
                                        @Field("city") String city,
                                        @Field("area") String area,
                                        @Field("address") String address,
                                        @Field("user_token") String userToken);

    //创建团组
    @FormUrlEncoded
    @POST
    Observable<String> group_create_data(@Url String url,
                                          @Field("logo") String logo,
                                          @Field("name") String name,
                                          @Field("lat") String lat,
                                          @Field("lng") String lng,
                                          @Field("province") String province,
                                          @Field("city") String city,
                                          @Field("area") String area,
                                          @Field("address") String address,
                                          @Field("category_id") String categoryId,
                                          @Field("valid_time") String validTime,
                                          @Field("contents") String contents,
                                          @Field("user_token") String userToken);


    //获取个人确认页面
    @FormUrlEncoded
    @POST
    Observable<String> group_create_user(@Url String url,
                                         @Field("group_id") String groupId,
                                         @Field("user_token") String userToken);

    //获取团组明细
    @FormUrlEncoded
    @POST
    Observable<String> group_data_info(@Url String url,
                                       @Field("group_id") String groupId,
                                       @Field("msg_hide") String msgHide,
                                       @Field("session_top") String sessionTop,
                                       @Field("show_nickname") String showNickname,
                                       @Field("user_token") String userToken);

    //搜索团组
    @FormUrlEncoded
    @POST
    Observable<String> group_get_list(@Url String url,
                                      @Field("map_type") String mapType,
                                      @Field("type") String type,
                                      @Field("country") String country,
                                      @Field("lat") String lat,
                                      @Field("lng") String lng,
                                      @Field("my_lat") String myLat,
                                      @Field("my_lng") String myLng,
                                      @Field("keywords") String keywords,
                                      @Field("category_id") String categoryId,
                                      @Field("page_no") String pageNo,
                                      @Field("page_size") String pageSize,
                                       @Field("user_token") String userToken);

    //成员信息列表
    @FormUrlEncoded
    @POST
    Observable<String> group_members_list(@Url String url,
                                          @Field("type") String type,
                                          @Field("group_id") String groupId,
                                          @Field("nickname") String nickname,
                                          @Field("page_no") String pageNo,
                                          @Field("page_size") String pageSize,
                                         @Field("user_token") String userToken);
    //成员信息详情
    @FormUrlEncoded
    @POST
    Observable<String> group_members_data(@Url String url,
                                          @Field("user_id") String userId,
                                          @Field("user_token") String userToken);

    //修改团组
    @FormUrlEncoded
    @POST
    Observable<String> group_updata_data(@Url String url,
                                         @Field("id") String id,
                                         @Field("logo") String logo,
                                         @Field("name") String name,
                                         @Field("lat") String lat,
                                         @Field("lng") String lng,
                                         @Field("province") String province,
                                         @Field("city") String city,
                                         @Field("area") String area,
                                         @Field("address") String address,
                                         @Field("category_id") String categoryId,
                                         @Field("valid_time") String validTime,
                                         @Field("contents") String contents,
                                         @Field("user_token") String userToken);

//收藏列表
    @FormUrlEncoded
    @POST
    Observable<String> user_collection_list(@Url String url,
                                          @Field("user_token") String userToken,
                                          @Field("page_no") String pageNo,
                                          @Field("page_size") String pageSize);
    //设置管理
    @FormUrlEncoded
    @POST
    Observable<String> group_update_admin(@Url String url,
                                            @Field("group_id") String groupId,
                                            @Field("user_id") String userId,
                                            @Field("user_token") String userToken);
    //心情列表
    @FormUrlEncoded
    @POST
    Observable<String> post_get_list(@Url String url,
                                              @Field("map_type") String mapType,
                                              @Field("is_my") String isMy,
                                              @Field("id") String id,
                                              @Field("distance") String distance,
                                              @Field("lat") String lat,
                                              @Field("lng") String lng,
                                              @Field("my_lat") String myLat,
                                              @Field("my_lng") String myLng,
                                              @Field("time") String time,
                                              @Field("heat") String heat,
                                              @Field("gender") String gender,
                                              @Field("page_no") String pageNo,
                                              @Field("page_size") String pageSize,
                                             @Field("user_token") String userToken);

    //更换团组管理员
    @FormUrlEncoded
    @POST
    Observable<String> group_new_manager(@Url String url,
                                              @Field("group_id") String groupId,
                                              @Field("new_user_id") String newUserId,
                                              @Field("user_token") String userToken);

    //获取用户通知
    @FormUrlEncoded
    @POST
    Observable<String> get_notice_list(@Url String url,
                                              @Field("page_no") String pageNo,
                                              @Field("page_size") String pageSize,
                                              @Field("user_token") String userToken);
//获取行程
    @FormUrlEncoded
    @POST
    Observable<String> itinerary_data(@Url String url,
                                      @Field("group_id") String groupId,
                                      @Field("user_token") String userToken);

    //设置行程
    @FormUrlEncoded
    @POST
    Observable<String> itinerary_action(@Url String url,
                                      @Field("group_id") String groupId,
                                      @Field("start_time") String startTime,
                                        @Field("end_time") String endTime,
                                      @Field("user_token") String userToken);
//团组提交评分
    @FormUrlEncoded
    @POST
    Observable<String> group_score(@Url String url,
                                        @Field("group_id") String groupId,
                                        @Field("star") String star,
                                        @Field("type") String type,
                                        @Field("user_token") String userToken);
    //删除心情
    @FormUrlEncoded
    @POST
    Observable<String> post_delete_data(@Url String url,
                                        @Field("post_id") String postId,
                                        @Field("user_token") String userToken);
    //屏蔽心情
    @FormUrlEncoded
    @POST
    Observable<String> sheiding_post(@Url String url,
                                     @Field("post_id") String postId,
                                     @Field("user_token") String userToken);
//屏蔽评论
    @FormUrlEncoded
    @POST
    Observable<String> post_sheiding_comment(@Url String url,
                                             @Field("comment_id") String comment_id,
                                             @Field("post_id") String postId,
                                     @Field("user_token") String userToken);
//退出团组
    @FormUrlEncoded
    @POST
    Observable<String> group_out(@Url String url,
                                     @Field("group_id") String groupId,
                                     @Field("user_token") String userToken);

//更新通知状态
    @FormUrlEncoded
    @POST
    Observable<String>  update_notice(@Url String url,
                                @Field("user_token") String userToken);
//配置信息
    @FormUrlEncoded
    @POST
    Observable<String>  get_status(@Url String url,
                               @Field("user_token") String userToken);

//用户消息列表
    @FormUrlEncoded
    @POST
    Observable<String>  get_notice(@Url String url,
                               @Field("user_token") String userToken);

//团组评分
    @FormUrlEncoded
    @POST
    Observable<String>  star_score_list(@Url String url,
                                         @Field("group_id") String groupId,
                                         @Field("page_no") String pageNo,
                                         @Field("page_size") String pageSize,
                                         @Field("user_token") String userToken);

    //解散团组
    @FormUrlEncoded
    @POST
    Observable<String>  group_dissolve(@Url String url,
                                        @Field("group_id") String groupId,
                                        @Field("user_token") String userToken);

    //举报信息
    @FormUrlEncoded
    @POST
    Observable<String>  report_data(@Url String url,
                                           @Field("id") String id,
                                           @Field("group_id") String groupId,
                                           @Field("report_type") String comment_id,
                                           @Field("report_contents") String postId,
                                           @Field("user_token") String userToken);

    //我的用户信息
    @FormUrlEncoded
    @POST
    Observable<String>  user_data_my_info(@Url String url,
                                    @Field("user_token") String userToken,
                                    @Field("avatar") String avatar,
                                    @Field("nickname") String nickname,
                                    @Field("birthday") String birthday,
                                    @Field("gender") String gender,
                                    @Field("category_ids") String categoryIds,
                                    @Field("want_to_go") String wantToGo,
                                    @Field("country") String country,
                                    @Field("province") String province,
                                    @Field("city") String city,
                                @Field("area") String area);
    //查看成功分享
    @FormUrlEncoded
    @POST
    Observable<String>  share_data(@Url String url,
                                          @Field("user_token") String userToken);

//用户点击关注
    @FormUrlEncoded
    @POST
    Observable<String>  star_info(@Url String url,
                                      @Field("desc_user_id") String descUserId                                  ,
                                      @Field("star") String star                                  ,
                                      @Field("user_token") String userToken);

    //    认证
    @FormUrlEncoded
    @POST
    Observable<String> user_bound_phone(@Url String url,
                                      @Field("user_token") String userToken,
                                      @Field("phone") String phone,
                                      @Field("code") String code,
                                      @Field("phone_num") String phoneNum);

    //设置用户手机信息
    @FormUrlEncoded
    @POST
    Observable<String> user_set_phone(@Url String url,
                                      @Field("phone") String phone,
                                      @Field("code") String code,
                                      @Field("phone_num") String phoneNum);


    //收藏
    @FormUrlEncoded
    @POST
    Observable<String> post_collection_create(@Url String url,
                                      @Field("post_id") String postId,
                                      @Field("user_token") String userToken);
    //屏蔽心情
    @FormUrlEncoded
    @POST
    Observable<String> post_shield(@Url String url,
                                           @Field("post_id") String postId,
                                           @Field("user_token") String userToken);

}
