/* Stand-in for the app's H5 host (not part of the app): serves the web pages of WebPages and the images they save. */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * A page is answered as HTML for the account of the session the web view sends (its "sessionId"
 * header); without one it asks the visitor to log in. A .png under client/ is a one-colour poster.
 */
public class WebApi {

    public static void install(StandIn s) {
        WebPages web = s.state.web;
        for (String path : web.pages.keySet()) {
            s.api.route(path, r -> {
                State.Account visitor;
                try {
                    visitor = r.user();
                } catch (State.Failure f) {
                    visitor = null;
                }
                String html = web.render(r.path, visitor, r.baseUrl());
                return new ApiServer.Page(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            });
        }
        s.api.route("client/mall/poster.png", r -> new ApiServer.Page(200, "image/png", poster()));
    }

    static byte[] poster() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, 0xE91E63);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
