package com.melmevia.peer.backend;

/** sms/ of the backend stand-in: verification codes, kept in Store.smsCodes (where tests read them) and checked by the sign-in calls. */
class SmsApi {

    static void register(Backend b) {
        b.on("sms/send_sms", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (!phone.matches("\\d{5,15}")) {
                throw new Backend.Fail("手机号格式错误");
            }
            String code = r.store.newCode();
            r.store.smsCodes.put(zone(r) + " " + phone, code);
            // stands in for the text message
            System.out.println("SMS to +" + zone(r) + " " + phone + ": " + code);
            r.message("验证码已发送");
            return null;
        });
    }

    /** The dialling code sent as phone_num, "86" when none. */
    static String zone(Backend.Req r) {
        String zone = r.get("phone_num").replace("+", "");
        return zone.isEmpty() ? "86" : zone;
    }

    /** Checks the request's code against the last one sent to phone, and uses it up. */
    static void check(Backend.Req r, String phone) throws Backend.Fail {
        String key = zone(r) + " " + phone;
        String code = r.store.smsCodes.get(key);
        if (code == null || !code.equals(r.need("code", "请输入验证码"))) {
            throw new Backend.Fail("验证码错误");
        }
        r.store.smsCodes.remove(key);
    }
}
