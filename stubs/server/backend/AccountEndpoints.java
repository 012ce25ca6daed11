// Stand-in for the car-sharing backend's account endpoints; the real server is not served.
package backend;

import static backend.StandInServer.model;

import java.util.Map;

/**
 * The stand-in server's account endpoints: the user centre, the profile update, logout and the
 * account state (ID, licence and deposit). A new user has sent no papers; the deposit shows paid once a
 * payment for it went through.
 */
final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(StandInServer s) {
        s.on("/user/center.json", c -> model("userInfo", s.user(c)));
        // The avatar is the file uploaded before, served back here; a missing field keeps the old value.
        s.on("/user/infoSetting.json", c -> {
            Map<String, Object> u = s.user(c);
            if (c.params.get("nickName") != null) u.put("nickName", c.params.get("nickName"));
            if (c.params.get("headImg") != null) u.put("headImg", s.url() + c.params.get("headImg"));
            return model();
        });
        s.on("/user/logout.json", c -> {
            s.logout(c);
            return model();
        });
        s.on("/user/checkState.json", c -> {
            Map<String, Object> u = s.user(c);
            Object paid = Integer.valueOf(1).equals(u.get("depositStatus")) ? 1 : 0;
            return model("verifyCard", u.get("verifyCard"), "verifyLicense", u.get("verifyLicense"), "verifyDeposit", String.valueOf(paid),
                    "depositStatus", paid, "toDeposit", 1, "toDepositCause", "", "cardImg_F", u.get("cardImg_F"),
                    "cardImg_B", u.get("cardImg_B"), "license_O", u.get("license_O"), "license_C", u.get("license_C"));
        });
    }
}
