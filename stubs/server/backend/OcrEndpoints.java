// Stand-in for the car-sharing backend's papers (ID, licence, credit cards, Sesame, face check); not served.
package backend;

import static backend.StandInServer.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stand-in server's endpoints for the account's papers (AccountEndpoints answers their state): the ID card and the
 * driving licence sent for review, credit cards bound with an SMS code, Sesame credit and the face
 * check. A paper sent is "under review" (1); the deposit stays unpaid.
 */
final class OcrEndpoints {

    private OcrEndpoints() {
    }

    static void register(StandInServer s) {
        // a card's bind request: token → its card number and phone
        Map<String, String[]> pendingCards = new ConcurrentHashMap<>();
        s.on("/user/userCardLicense.json", c -> {
            Map<String, Object> u = s.user(c);
            u.put("verifyCard", "1");
            u.put("idName", c.params.get("user_IDName"));
            u.put("idNumber", c.params.get("user_cardID"));
            u.put("cardImg_F", s.url() + c.params.get("ocr_cardImg_f"));
            u.put("cardImg_B", s.url() + c.params.get("ocr_cardImg_b"));
            return model();
        });
        s.on("/user/userDriverLicense.json", c -> {
            Map<String, Object> u = s.user(c);
            u.put("verifyLicense", "1");
            u.put("license_O", s.url() + c.params.get("ocr_license_O"));
            u.put("license_C", s.url() + c.params.get("ocr_license_C"));
            return model();
        });
        s.on("/user/getCreditCardInfo.json", c -> model("creditCardList", s.user(c).getOrDefault("creditCardList", new ArrayList<>())));
        // The code "sent by SMS" is the reserved phone's last four digits.
        s.on("/credit/creditCode.json", c -> {
            s.user(c);
            String token = UUID.randomUUID().toString();
            String phone = c.params.get("phoneNo");
            pendingCards.put(token, new String[]{c.params.get("cardNo"), phone.substring(Math.max(0, phone.length() - 4))});
            return model("token", token, "externalRefNumber", UUID.randomUUID().toString());
        });
        s.on("/credit/bindCredit.json", c -> {
            Map<String, Object> u = s.user(c);
            String[] card = pendingCards.get(String.valueOf(c.params.get("token")));
            if (card == null || !card[1].equals(c.params.get("validCode"))) throw new StandInServer.Fail(1002, "验证码错误");
            pendingCards.remove(c.params.get("token"));
            String number = card[0].replace(" ", "");
            @SuppressWarnings("unchecked")
            List<Object> cards = (List<Object>) u.computeIfAbsent("creditCardList", k -> new ArrayList<>());
            cards.add(model("lastFourNo", number.substring(Math.max(0, number.length() - 4)), "storableCardNo", number, "verifyCredit", "1"));
            return model();
        });
        // Sesame credit asks Alipay to authorise for the user's name on the ID card (the nickname before one is sent).
        s.on("/credit/sesameCredit.json", c -> {
            Map<String, Object> u = s.user(c);
            return model("name", u.getOrDefault("idName", u.get("nickName")), "pid", u.getOrDefault("idNumber", ""),
                    "desc1", "", "desc2", "", "requestParam", "scope=auth_zhima&target_id=" + u.get("sim"));
        });
        // The answer's code is the user's sesameResultCode (200 unless a test sets it, e.g. 3205 that
        // offers password-free payment); freeSwitch is the user's password-free state (PayEndpoints').
        s.on("/credit/sesameAuth.json", c -> {
            Map<String, Object> u = s.user(c);
            u.put("zhimaAuthCode", c.params.get("auth_code"));
            return model("resultCode", u.getOrDefault("sesameResultCode", 200), "freeSwitch", u.getOrDefault("freeSwitch", 0), "message", "");
        });
        s.on("/user/userfaceRecognition.json", c -> {
            s.user(c);
            if (c.files.isEmpty()) throw new StandInServer.Fail(1400, "没有上传文件");
            String orderId = c.params.get("orderId");
            if (orderId != null && OrderEndpoints.order(s, orderId) != null) {
                OrderEndpoints.order(s, orderId).put("isFacePass", 1); // the order may now be used
            }
            return model("orderId", c.params.get("orderId"), "isFacePass", 1);
        });
    }
}
