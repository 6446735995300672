/**
 * Stand-in for the app's own API server (which can't be had): the photo upload and what the server serves as files.
 * {@code uploadNoLoginPhoto} is a multipart POST (FileUploadTask: one part "file" a photo) to
 * {@code <url>?act=uploadNoLoginPhoto[&dir=<folder>]}; the server keeps the bytes in memory and answers
 * {"resultCode":"0","data":[<URL of each stored file, in order>]}. A GET of such a URL serves the file back, and a GET
 * of {@code <url>/webapp/<page>} serves the web page of that name from the webapp folder beside this file.
 */
package server;

import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.ApiServer.Refused;

public class FileActs {

    /** The web pages' folder, relative to the project's root. */
    public static final Path WEBAPP = Paths.get("stubs", "server", "webapp");

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** The stored files by their path under the server's URL ("/files/<dir>/<n>.<ext>"). */
    private final Map<String, byte[]> files = new HashMap<>();
    private int count;

    /**
     * Stores the file parts of a multipart body in the folder (none: "user_images/photo", as all the app's photos lie
     * under user_images/) and returns their URLs in order.
     *
     * @param baseUrl     the server's URL, that the stored files' URLs start with
     * @param contentType the request's content type, which names the parts' boundary
     */
    synchronized JsonArray upload(String baseUrl, String dir, String contentType, byte[] body) throws Refused {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            throw new Refused("请上传图片");
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "");
        String folder = dir == null || dir.isEmpty() ? "user_images/photo" : dir.replaceAll("[^A-Za-z0-9_/]", "");
        // ISO-8859-1 keeps one char per byte, so the parts' bytes are cut out unchanged
        String text = new String(body, StandardCharsets.ISO_8859_1);
        JsonArray urls = new JsonArray();
        for (String part : text.split(Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            Matcher name = FILE_NAME.matcher(headersEnd < 0 ? "" : part.substring(0, headersEnd));
            if (!name.find()) {
                continue;
            }
            String content = part.substring(headersEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String original = name.group(1);
            int dot = original.lastIndexOf('.');
            String path = "/files/" + folder + "/" + (++count) + (dot < 0 ? "" : original.substring(dot).replaceAll("[^A-Za-z0-9.]", ""));
            files.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
            urls.add(baseUrl + path);
        }
        if (urls.size() == 0) {
            throw new Refused("请上传图片");
        }
        return urls;
    }

    /** Answers a GET of a stored file or a web page (the path under the server's URL); 404 for anything else. */
    void serve(HttpExchange exchange, String path) throws IOException {
        byte[] body;
        synchronized (this) {
            body = files.get(path);
        }
        String type = "application/octet-stream";
        if (body == null && path.matches("/webapp/[A-Za-z0-9_]+\\.html") && Files.exists(WEBAPP.resolve(path.substring(8)))) {
            body = Files.readAllBytes(WEBAPP.resolve(path.substring(8)));
            type = "text/html; charset=UTF-8";
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
