// Stand-in for the car-sharing backend's start endpoints (splash ad, parking icons, reports); not served.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import javax.imageio.ImageIO;

import static backend.StandInServer.model;

/**
 * The stand-in server's answers for the app's start: the splash ad (an image served here), the
 * custom parking icons and the session reports (the city's parkings are HomeEndpoints').
 */
final class StartEndpoints {

    private static final String[][] ICONS = {{"parking", "#2e9b4f"}, {"parkingSelected", "#f08a1c"},
            {"parkingNight", "#24336b"}, {"returnParking", "#2f6fd6"}, {"returnParkingSelected", "#7a4fd6"},
            {"returnParkingFull", "#8a8a8a"}, {"returnParkingFullSelected", "#4a4a4a"}};

    static void register(StandInServer s) {
        s.serve("/img/splash.png", png(720, 1280, "#1f8fe5"));
        s.on("/app/bootImage.json", c -> model("imgUrl", s.url() + "/img/splash.png", "actionUrl", "", "playTime", 3));
        Map<String, Object> icons = model("open", 1);
        for (String[] icon : ICONS) {
            s.serve("/img/" + icon[0] + ".png", png(48, 56, icon[1]));
            icons.put(icon[0], s.url() + "/img/" + icon[0] + ".png");
        }
        s.on("/app/parkingIcon.json", c -> icons);
        s.on("/app/sessionReport.json", c -> model());
    }

    /** A plain image of one colour. */
    static byte[] png(int width, int height, String color) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
