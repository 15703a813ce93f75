/*
 * Builds the Retrofit service for the app's HTTP API once and turns named remote operations into
 * signed relative request paths. getApiService creates the service lazily with double-checked
 * locking, and the private constructor fills the shared static field from a Retrofit built on
 * HOST. getUrl maps each WsMethod to a model and action pair, and the string overload then formats
 * "model/action.html" with a sign computed from the request values plus the token. The values
 * themselves never go into the path; only their signature does.
 */
package com.melmevia.peer.api;

import com.melmevia.peer.base.BaseApi;
import com.melmevia.peer.utils.StringUtils;

import java.util.List;

import org.apache.http.NameValuePair;

import retrofit2.Retrofit;

public class Api {
    /**
     * Read once, when the constructor builds the Retrofit instance; reassigning it after the first
     * getApiService call does not change the cached service.
     */
    public static String HOST = "https://api.app.example/xcx/";
    public static String H5HOST = "https://api.app.example";
    /**
     * Mixed into every signature in getUrl but never added to the path itself.
     */
    public static final String Token = "YOUR_API_TOKEN";
    /** The chat socket (WebSocketUtils); not final either, so a setting points it at another machine. */
    public static String webSocketUrl = "ws://api.app.example:8888";

    /**
     * volatile lets the outer unsynchronized null check see a fully published service assigned by
     * another thread.
     */
    private volatile static ApiService apiService;

    /**
     * The first null check skips locking once the service exists; the second, under the class
     * lock, stops two threads that both saw null from each building one.
     */
    public static ApiService getApiService() {
        // 双重检查，构造函数中完成apiService的初始化
        if (apiService == null) {
            synchronized (Api.class) {
                if (apiService == null) {
                    new Api();
                }
            }
        }
        return apiService;
    }

    /**
     * Private, so only getApiService creates it; the instance is thrown away, and its sole effect
     * is assigning the static apiService.
     */
    private Api() {

        BaseApi baseApi = new BaseApi();
        // BaseApi supplies the configured Retrofit for this base URL, and create generates the
        // ApiService implementation from that interface.
        Retrofit retrofit = baseApi.getRetrofit(HOST);
        apiService = retrofit.create(ApiService.class);

    }

    /**
     * The constant names are lookup keys only; the path getUrl builds comes from the switch, which
     * does not always reuse the name, as with group_get_list becoming group/get_list and
     * getAndroid becoming version/getandroid.
     */
    public enum WsMethod {
        do_login, //登陆
        do_login2, //从阿里小程序登陆
        bind_phone, //阿里小程序绑定手机
        getTUserByOpenID, //获取阿里小程序绑定手机的会员资料
        do_register, //注册
        find_password, //找回密码
        send_sms, //发送信息
        category_get_list, //获取车辆类别
        group_get_list, //获取车队列表
        group_get_data, //获取车队资料
        group_data_info,//车队详细资料
        group_updata_data,//修改车队公告
        group_team_list,  //车队管理列表
        group_create_data,//发布任务
        group_members_list,//圈子/车队成员列表
        group_members_data,//显示用户信息
        report_data, //举报
        group_dissolve, //解散车队
        group_create_user,//加入/申请车队
        group_create_admin,//创建/修改车队
        group_update_admin,//车队设置管理员
        group_delete,      //删除车队/退出车队
        group_out,         //将某个车队成员踢出车队
        post_get_list, //获取帖子列表
        post_get_data, //获取帖子详情
        post_comment_create, //给帖子留言
        post_create_data, //发表帖子
        post_comment_list, //获取帖子评论列表
        post_delete_data, //删除发布广播
        post_shield, //屏蔽广播
        star_score_list, //车队升级任务详情
        group_score, //车队积分增加
        star_list, //品牌活动
        star_info,  //品牌详情
        user_get_data, //个人主页数据
        user_data_my_info, //个人资料
        user_collection_list, //个人收藏
        files_upload, //文件上传
        user_set_phone, //手机修改
        user_bound_phone, //手机绑定
        user_data_set_info, //修改我的资料
        sheiding_post, //屏蔽帖子
        post_collection_create, //收藏帖子
        category_service_data, //服务类别类别
        post_sheiding_comment, //屏蔽评论
        upload_vox, //上传语音
        getAndroid, //检查版本
        share_data, //分享
        get_poi_list,
        get_search_list,
        get_poi_info,
        group_new_manager,
        get_status,
        itinerary_action, //保存行迹
        itinerary_data,//分享行迹
        group_itinerary, //查看车队行迹
        collect_list,   //收藏列表
        like_list,      //点赞列表
        get_announcement_list,//车队安全须知

        create_announcement_data,//编辑保存紧急公告

        get_notice,//获取紧急公告状态
        get_notice_list,   //获取车队公告列表
        get_announcement_data,//获取车队安全须知详情
        delete_announcement_data,//删除车队安全须知
        update_notice,//修改安全车队通知
        country_list,//汽车品牌
        get_find_list,//组队/拼车列表
        group_country_list,//获取热门品牌
        order_order_list, //订单列表
        order_add_order, //创建订单
        order_get_order, //获取订单资料
        order_update_order //保存修改订单
    }


    /**
     * A null method throws NullPointerException at the switch. Example: do_login gives model
     * members and action do_login, so the result starts "members/do_login.html?sign=".
     */
    public static String getUrl(WsMethod method, List<NameValuePair> values) {
        String action = "";
        String model = "";
        switch (method) {
            // Account operations live under the members model, with the action equal to the
            // constant name.
            case do_login:
                model = "members";
                action = "do_login";
                break;
            case do_login2:
                model = "members";
                action = "do_login2";
                break;
            case bind_phone:
                model = "members";
                action = "bind_phone";
                break;
            case getTUserByOpenID:
                model = "members";
                action = "getTUserByOpenID";
                break;
            case do_register:
                model = "members";
                action = "do_register";
                break;
            case find_password:
                model = "members";
                action = "find_password";
                break;
            case send_sms:
                model = "sms";
                action = "send_sms";
                break;
            // group_get_list and category_get_list share the action get_list and differ only in
            // model, so the model is what tells them apart.
            case group_get_list:
                model = "group";
                action = "get_list";
                break;
            case category_get_list:
                model = "category";
                action = "get_list";
                break;
            case group_get_data:
                model = "group";
                action = "get_data";
                break;
            case group_data_info:
                model = "group";
                action = "data_info";
                break;
            case group_updata_data:
                model = "group";
                action = "updata_data";
                break;
            case group_team_list:
                model = "group";
                action = "team_list";
                break;
            case group_create_data:
                model = "group";
                action = "create_data";
                break;
            case group_members_list:
                model = "group";
                action = "members_list";
                break;
            case group_members_data:
                model = "group";
                action = "members_data";
                break;
            case report_data:
                model = "group";
                action = "report_data";
                break;
            case group_dissolve:
                model = "group";
                action = "group_dissolve";
                break;
            case group_create_user:
                model = "group";
                action = "create_user";
                break;
            case group_create_admin:
                model = "group";
                action = "create_admin";
                break;
            case group_update_admin:
                model = "group";
                action = "update_admin";
                break;
            case group_delete:
                model = "group";
                action = "group_delete";
                break;
            case group_out:
                model = "group";
                action = "group_out";
                break;
            // From here to group_itinerary the constant name is itself the action string, unlike
            // the earlier group cases, which drop the group_ prefix.
            case group_new_manager:
                model = "group";
                action = "group_new_manager";
                break;
            case itinerary_action:
                model = "group";
                action = "itinerary_action";
                break;
                case itinerary_data:
                model = "group";
                action = "itinerary_data";
                break;
                case group_itinerary:
                model = "group";
                action = "group_itinerary";
                break;
            case post_get_list:
                model = "post";
                action = "get_list";
                break;
                    // Announcement and notice operations sit under post, except get_notice, which
                    // uses the user model.
                    case get_announcement_list:
                model = "post";
                action = "get_announcement_list";
                break;
                case create_announcement_data:
                model = "post";
                action = "create_announcement_data";
                break;
            case post_get_data:
                model = "post";
                action = "get_data";
                break;
            case post_comment_create:
                model = "post";
                action = "comment_create";
                break;
            case post_create_data:
                model = "post";
                action = "create_data";
                break;
            case post_comment_list:
                model = "post";
                action = "comment_list";
                break;
            case collect_list:
                model = "post";
                action = "collect_list";
                break;
            case like_list:
                model = "post";
                action = "like_list";
                break;
            case post_delete_data:
                model = "post";
                action = "delete_data";
                break;
            case post_shield:
                model = "post";
                action = "post_shield";
                break;
            // group_score is routed to the star model, not group.
            case star_score_list:
                model = "star";
                action = "score_list";
                break;
            case group_score:
                model = "star";
                action = "group_score";
                break;
            case star_list:
                model = "star";
                action = "star_list";
                break;
            case star_info:
                model = "star";
                action = "star_info";
                break;
            case user_get_data:
                model = "user";
                action = "get_data";
                break;
            case user_data_my_info:
                model = "user";
                action = "data_my_info";
                break;
            case user_collection_list:
                model = "user";
                action = "collection_list";
                break;
            // Both uploads use the files model; upload_vox keeps its full name as the action.
            case files_upload:
                model = "files";
                action = "upload";
                break;
            case upload_vox:
                model = "files";
                action = "upload_vox";
                break;
            case user_set_phone:
                model = "user";
                action = "set_phone";
                break;
            case user_bound_phone:
                model = "user";
                action = "bound_phone";
                break;
            case user_data_set_info:
                model = "user";
                action = "data_set_info";
                break;
            // sheiding_post keeps its full name as the action, while post_sheiding_comment drops
            // its post_ prefix.
            case sheiding_post:
                model = "post";
                action = "sheiding_post";
                break;
            case post_collection_create:
                model = "post";
                action = "collection_create";
                break;
            case category_service_data:
                model = "category";
                action = "service_data";
                break;
            case post_sheiding_comment:
                model = "post";
                action = "sheiding_comment";
                break;
            // share_data goes to the user model.
            case share_data:
                model = "user";
                action = "share_data";
                break;
            // The Location model is written capitalized and enters the path unchanged.
            case get_poi_list:
                model = "Location";
                action = "get_poi_list";
                break;
            case get_search_list:
                model = "Location";
                action = "get_search_list";
                break;
            case get_poi_info:
                model = "Location";
                action = "get_poi_info";
                break;
            // The action is the lowercase getandroid, not the constant name.
            case getAndroid:
                model = "version";
                action = "getandroid";
                break;
            case get_status:
                model = "user";
                action = "get_status";
                break;
            case get_notice_list:
                model = "post";
                action = "get_notice_list";
                break;
            case get_announcement_data:
                model = "post";
                action = "get_announcement_data";
                break;
            case delete_announcement_data:
                model = "post";
                action = "delete_announcement_data";
                break;
            case get_notice:
                model = "user";
                action = "get_notice";
                break;
            case update_notice:
                model = "post";
                action = "update_notice";
                break;
            // country_list maps to members/country_list while group_country_list maps to
            // group/country_list, the same action under two models.
            case country_list:
                model = "members";
                action = "country_list";
                break;
            case get_find_list:
                model = "group";
                action = "get_find_list";
                break;
            case group_country_list:
                model = "group";
                action = "country_list";
                break;
            // Order constants drop their order_ prefix, so order_add_order becomes
            // order/add_order.
            case order_order_list:
                model = "order";
                action = "order_list";
                break;
            case order_add_order:
                model = "order";
                action = "add_order";
                break;
            case order_get_order:
                model = "order";
                action = "get_order";
                break;
            case order_update_order:
                model = "order";
                action = "update_order";
                break;
            // Every WsMethod constant has a case above, so this empty-string fallback only applies
            // to a constant added without one.
            default:
                return "";
        }

        // Delegates to the string overload, which does the formatting and signing.
        return getUrl(model, action, values);
    }

    /**
     * Takes any model and action strings unchecked. The values go through StringUtils.getSing,
     * "&token=" plus Token is appended, and that string passed through StringUtils.getMD5Str
     * becomes the sign parameter. The result has no leading slash, e.g.
     * "post/get_list.html?sign=...", so it is a relative path.
     */
    public static String getUrl(String model,String action, List<NameValuePair> values){
        return String.format("%s/%s.html?sign=%s", model, action, StringUtils.getMD5Str(StringUtils.getSing(values)+"&token="+ Token));
    }
}
