/*
 * Keeps one chat WebSocket per signed-in user, sends messages as JSON, and saves each incoming
 * message to the local database. connect() cancels any old socket and opens a new one. The open
 * and close callbacks act only if their socket is still the current one, and a close or failure
 * schedules a reconnect 5 s later on the main looper. Incoming text is handed to the main thread,
 * where store() writes the message, updates the sender and conversation data rows, updates the
 * conversation's unread count and asks the home list to refresh.
 */
package com.melmevia.peer.webSocket;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melmevia.peer.App;
import com.melmevia.peer.api.Api;
import com.melmevia.peer.entitys.TDataEntity;
import com.melmevia.peer.entitys.TMessageEntity;
import com.melmevia.peer.entitys.TMessageListEntity;
import com.melmevia.peer.gen.DaoSession;
import com.melmevia.peer.gen.GreenDaoManager;
import com.melmevia.peer.gen.TDataEntityDao;
import com.melmevia.peer.gen.TMessageListEntityDao;
import com.melmevia.peer.main.tab1.HomeFragment;
import com.melmevia.peer.utils.PreferencesManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The chat socket: sends the user's messages and stores every message the server delivers (own
 * ones included) in the local tables the chat screens and the home list read.
 */
public class WebSocketUtils {
    /**
     * One shared client, so every connection reuses its thread pool and connection pool.
     */
    private static final OkHttpClient mClient = new OkHttpClient();
    /**
     * A main-thread handler; both the reconnect delay and store() run on it.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The socket being opened or open; null when closed. */
    private static WebSocket mWebSocket;
    /**
     * Set only once the current socket reports onOpen. It is volatile because OkHttp's threads and
     * senders read it without a lock.
     */
    private static volatile boolean mOpen;
    /**
     * A single Runnable instance, so removeCallbacks in connect() can cancel a pending retry.
     */
    private static final Runnable mReconnect = new Runnable() {
        @Override
        public void run() {
            connect();
        }
    };

    /**
     * Hands one message to the open socket; false when there is none, and a new connection is
     * started then.
     */
    public static boolean sendMessage(String message_type, String group_id, String to_user_id, String contents, String file_path, String extra, int img_width, int img_height, String lat, String lng) {
        // When the socket is not open, a new connection starts only if none is in progress, and
        // false is returned so the caller can treat the message as unsent. The message is not
        // queued.
        if (!mOpen) {
            if (mWebSocket == null) {
                connect();
            }
            return false;
        }
        // Null strings are added as JSON null.
        JsonObject json = new JsonObject();
        json.addProperty("message_type", message_type);
        json.addProperty("group_id", group_id);
        json.addProperty("to_user_id", to_user_id);
        json.addProperty("contents", contents);
        json.addProperty("file_path", file_path);
        json.addProperty("extra", extra);
        json.addProperty("img_width", img_width);
        json.addProperty("img_height", img_height);
        json.addProperty("lat", lat);
        json.addProperty("lng", lng);
        // send returns false when the socket is closing or its queue is full; that case is not
        // retried here.
        return mWebSocket.send(json.toString());
    }

    /**
     * Opens the socket (Api.webSocketUrl) for the signed-in user, replacing any earlier one; it
     * opens again 5 s after it closes. MainActivity calls it at start.
     */
    public static synchronized void connect() {
        // Any pending retry is dropped first, so two connections are never started.
        mHandler.removeCallbacks(mReconnect);
        if (mWebSocket != null) {
            // cancel drops the old socket at once, and its later callbacks are ignored because it
            // no longer matches mWebSocket.
            mWebSocket.cancel();
        }
        mOpen = false;
        mWebSocket = null;
        // With no signed-in user the socket stays closed and no retry is scheduled.
        if (App.getUser_id().isEmpty()) {
            return;
        }
        // The user id and token go in the query string.
        Request request = new Request.Builder().url(Api.webSocketUrl + "?user_id=" + App.getUser_id()
                + "&user_token=" + PreferencesManager.getInstance().getToken()).build();
        mWebSocket = mClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                opened(webSocket);
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                // OkHttp calls back on its own thread. Posting keeps all database writes and the
                // list refresh on the main thread, in arrival order.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        store(text);
                    }
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Answers the server's close with the same code, so the socket goes on to
                // onClosed.
                webSocket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                closed(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // A failure is handled like a close, delayed retry included.
                closed(webSocket);
            }
        });
    }

    private static synchronized void opened(WebSocket webSocket) {
        // Callbacks from a socket that has since been replaced are ignored.
        if (webSocket == mWebSocket) {
            mOpen = true;
        }
    }

    private static synchronized void closed(WebSocket webSocket) {
        if (webSocket == mWebSocket) {
            mOpen = false;
            mWebSocket = null;
            // Retries every 5 s for as long as closes keep happening; a call to connect() first
            // clears any pending retry.
            mHandler.postDelayed(mReconnect, 5000);
        }
    }

    /** Writes one delivered message and its conversation row, then refreshes the home list. */
    static void store(String text) {
        // Throws on text that is not a JSON object or that lacks group_id, send_user_id,
        // message_type, img_width or img_height.
        JsonObject json = new JsonParser().parse(text).getAsJsonObject();
        String me = App.getUser_id();
        int groupId = Integer.valueOf(json.get("group_id").getAsString());
        int sender = json.get("send_user_id").getAsInt();
        // type 1 is a group chat (group_id is not 0), and type 2 is a one-to-one chat.
        int type = groupId != 0 ? 1 : 2;
        // In a private chat the conversation is the other person: own messages use to_user_id, and
        // others use the sender. With me=7, sender 7 and to_user_id 9, typeId is 9; with sender 9,
        // it is also 9.
        int typeId = type == 1 ? groupId : (String.valueOf(sender).equals(me) ? Integer.valueOf(json.get("to_user_id").getAsString()) : sender);
        DaoSession session = GreenDaoManager.getInstance().getNewSession();
        // The sender's data row (type 2, group 0) is renamed from this message's nickname and
        // avatar when those are given.
        long senderData = dataRow(session, 2, sender, 0, string(json, "nickname"), string(json, "avatar"));
        // The conversation's data row is the group for type 1, the sender's row when the other
        // person sent the message, and otherwise a row for the recipient built from to_nickname
        // and to_avatar.
        long conversationData = type == 1 ? dataRow(session, 1, groupId, groupId, string(json, "group_name"), string(json, "group_logo"))
                : (typeId == sender ? senderData : dataRow(session, 2, typeId, 0, string(json, "to_nickname"), string(json, "to_avatar")));
        int messageType = Integer.valueOf(json.get("message_type").getAsString());
        // Without create_time, the current local time is used, formatted as yyyy-MM-dd HH:mm:ss.
        String time = json.has("create_time") ? json.get("create_time").getAsString() : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // img_width and img_height must be present, unlike the text fields, which are read through
        // string().
        session.getTMessageEntityDao().insert(new TMessageEntity(null, me, type, typeId, sender, messageType, string(json, "contents"),
                string(json, "file_path"), json.get("img_width").getAsInt(), json.get("img_height").getAsInt(), string(json, "lat"),
                string(json, "lng"), time, 0, senderData));

        TMessageListEntityDao listDao = session.getTMessageListEntityDao();
        // Finds this user's conversation row for (type, typeId), and only the first match is used.
        List<TMessageListEntity> rows = listDao.queryBuilder().where(TMessageListEntityDao.Properties.User_id.eq(me),
                TMessageListEntityDao.Properties.Type.eq(type), TMessageListEntityDao.Properties.Type_id.eq(typeId)).list();
        // The unread count carries over and grows only for messages from others: 3 unread plus one
        // incoming message gives 4, while an own message keeps 3.
        long unread = rows.isEmpty() ? 0 : rows.get(0).getRead_num();
        if (!String.valueOf(sender).equals(me)) {
            unread++;
        }
        // Reusing the found id replaces that row instead of adding a second one. The is_at mark is
        // only ever set to "1" here, never cleared: without the flag, the earlier value or "0" is
        // kept.
        listDao.insertOrReplace(new TMessageListEntity(rows.isEmpty() ? null : rows.get(0).getId(), type, typeId, string(json, "contents"), me,
                time, unread, messageType, System.currentTimeMillis() / 1000,
                string(json, "is_at").equals("1") ? "1" : rows.isEmpty() ? "0" : rows.get(0).getIs_at(), conversationData));
        // The home list is refreshed only when a HomeFragment instance is registered; the data is
        // stored either way.
        if (HomeFragment.mHomeFragment != null) {
            HomeFragment.mHomeFragment.refreshList();
        }
    }

    /** The id of the data row (type, type_id, group_id), made or renamed from the message. */
    private static long dataRow(DaoSession session, int type, int typeId, int groupId, String name, String pic) {
        TDataEntityDao dao = session.getTDataEntityDao();
        List<TDataEntity> rows = dao.queryBuilder().where(TDataEntityDao.Properties.Type.eq(type), TDataEntityDao.Properties.Type_id.eq(typeId),
                TDataEntityDao.Properties.Group_id.eq(groupId)).list();
        // If a row exists and the message carries no name, the row is kept as it is.
        if (!rows.isEmpty() && (name == null || name.isEmpty())) {
            return rows.get(0).getId();
        }
        if (rows.isEmpty()) {
            // Creates a new row. A nameless row with typeId 0 gets the fixed name "系统消息", and the
            // last two fields start as "0".
            return dao.insert(new TDataEntity(null, type, typeId, groupId, (name == null || name.isEmpty()) && typeId == 0 ? "系统消息" : name, pic, "0", "0"));
        }
        TDataEntity row = rows.get(0);
        // Renaming keeps the row's id, msg_hide and session_top values and replaces only the name
        // and picture.
        return dao.insertOrReplace(new TDataEntity(row.getId(), type, typeId, groupId, name, pic, row.getMsg_hide(), row.getSession_top()));
    }

    private static String string(JsonObject json, String key) {
        // A missing or JSON-null field becomes "", so callers never get null.
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : "";
    }
}
