package io.syvorix.safe360_2;

import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in servers that the build starts for the tests (pom.xml, stubs/server): waits until they
 * answer, and reads the e-mail codes the REST stand-in writes to its log.
 */
final class StandIn {

    private StandIn() {
    }

    static void await() throws Exception {
        int port = Integer.parseInt(System.getProperty("api.base.url").replaceAll(".*:(\\d+)/.*", "$1"));
        for (int i = 0; i < 120; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (java.io.IOException notYet) {
                Thread.sleep(500);
            }
        }
        throw new IllegalStateException("stand-in servers did not start: " + System.getProperty("standin.log"));
    }

    /** The last code mailed to this address. */
    static String mailCode(String email) throws Exception {
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("standin.log")), StandardCharsets.UTF_8);
        Pattern mail = Pattern.compile("MAIL to=" + Pattern.quote(email) + " .* code=(\\S+)");
        String code = null;
        for (String line : lines) {
            Matcher m = mail.matcher(line);
            if (m.find()) code = m.group(1);
        }
        return code;
    }
}
