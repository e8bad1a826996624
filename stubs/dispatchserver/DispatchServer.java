// Stand-in for the taxi company's dispatch server. It is not a rebuild of that server: it is a plain JDK
// HttpServer that lets the app run, answering in the formats the app's parsing code reads (aac_control._jobdone
// and its BarrasiDarkhast tick, pm/payam _jobdone, code_module._savenewpm). Replies are computed: time and date
// from this server's clock, state from what drivers sent (last flag1/flag2 and position per DriverID0, SendPm
// messages), and a per-driver queue of operator items.
//
// GET  /insert_gps.aspx?DriverID0=..&flag1=..&flag2=..  reply: <payload> MandehAjanc 0 TimeServer HH:mm:ss DateServer yyyy/MM/dd
//   flag1 HomePm, ListContact, SendPm, UpdatePm: payload computed from the stored messages;
//   flag1 GetProfileTarefe: <code_ranandeh>ID</code_ranandeh><CodeAjanc>1</CodeAjanc>; khadamattaxi: empty payload;
//   any other flag1 is a status poll: flag1/flag2/position are recorded and the head of the driver's queue
//   (if any) is removed and sent as the payload.
// POST /AAC_WebService.asmx/BarrasiDarkhstJadidRanandeh  body key=..&Code_Ranandeh=..  reply <Result>LIST or nothing</Result>.
//   The app sends Code_Ranandeh encrypted with a key this stand-in does not have, so request lists are kept under
//   the Code_Ranandeh value as sent (the key is not checked).
// Operator: POST /operator?driver=<DriverID0> with the item's payload text as UTF-8 body (same as enqueue(driver, item));
//   GET /operator lists each driver's last status, position and queue, and the messages sent to the operator.
// Item forms (one per POST):
//   new service:    newservic(/شماره:123تاریخ: 1403/05/01ساعت: 10:30 اشتراک: 55 نام: علی رضایی آدرس: خیابان آزادی پلاک 4 تلفن: 09120000000 توضیح: دو مسافر کد متقاضی: 9/)
//   edited service: the same block starting editservic(/ ; edit acknowledged: ok okedit
//   cancel:         cancelservice #!    سرویس پایان یافته، کنسل شده و یا زمان تایید سرویس به اتمام رسیده است error
//   out of queue:   شما بصورت خودکار از فهرست نوبت خارج شدید مجدد وارد شوید error wait
//   station line:   نسبت نوبت : 3 _ ایستگاه:12 / تعداد حاضرین در ایستگاه:5 @ 101,102,103]
//   message:        PAYAM <text>   stored as a message from the operator contact (id 1) and queued as
//                   PAYAM(/id=N id_e=1 type_e=آژانس text=<text> time=HH:mm date=yyyy/MM/dd name_e=اپراتور/)
//   request list:   <Result>line 1\nline 2</Result>   kept (not queued) for BarrasiDarkhst until replaced;
//                   <Result>nothing</Result> clears it.
//   Any other text is queued and delivered as it is.
package dispatchserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

public class DispatchServer {
    static final String OP_ID = "1", OP_NAME = "\u0627\u067e\u0631\u0627\u062a\u0648\u0631",
            OP_TYPE = "\u0622\u0698\u0627\u0646\u0633", DRIVER_TYPE = "\u0631\u0627\u0646\u0646\u062f\u0647";

    static class Msg { int id; String from, to, text; Date at = new Date(); }
    static class Driver { String flag1 = "", flag2 = "", lon = "", lat = "", seen = "", type = DRIVER_TYPE, requests;
        final Deque<String> queue = new ArrayDeque<>(); }

    final List<HttpServer> servers = new ArrayList<>();
    final Map<String, Driver> drivers = new TreeMap<>();
    final List<Msg> msgs = new ArrayList<>();
    int lastId;

    public static DispatchServer start(int... ports) throws IOException {
        DispatchServer d = new DispatchServer();
        for (int p : ports) {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", p), 0);
            s.createContext("/", d::handle);
            s.start();
            d.servers.add(s);
        }
        return d;
    }

    public void stop() { for (HttpServer s : servers) s.stop(0); }

    public synchronized void enqueue(String driver, String item) {
        Driver d = driver(driver);
        item = item.trim();
        if (item.startsWith("<Result>")) {
            String r = item.substring(8).replace("</Result>", "").trim();
            d.requests = r.isEmpty() || r.equals("nothing") ? null : r;
        } else if (item.startsWith("PAYAM ")) add(OP_ID, driver, item.substring(6).trim());
        else d.queue.add(item);
    }

    void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().toLowerCase(), m = x.getRequestMethod();
        String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println("dispatch: " + m + " " + x.getRequestURI() + (body.isEmpty() ? "" : " " + body));
        String reply;
        int code = 200;
        synchronized (this) {
            if (path.endsWith("/insert_gps.aspx")) reply = poll(params(x.getRequestURI().getRawQuery()));
            else if (path.endsWith("/aac_webservice.asmx/barrasidarkhstjadidranandeh")) {
                Driver d = drivers.get(params(body).getOrDefault("Code_Ranandeh", ""));
                reply = "<Result>" + (d == null || d.requests == null ? "nothing" : d.requests) + "</Result>";
            } else if (path.equals("/operator") && m.equals("POST")) {
                String id = params(x.getRequestURI().getRawQuery()).getOrDefault("driver", "");
                enqueue(id, body);
                reply = "queued for " + id + ": " + body.trim();
            } else if (path.equals("/operator")) reply = report();
            else { code = 404; reply = "not found"; }
        }
        System.out.println("dispatch:   -> " + reply);
        byte[] b = reply.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        x.sendResponseHeaders(code, b.length);
        x.getResponseBody().write(b);
        x.close();
    }

    static Map<String, String> params(String s) {
        Map<String, String> m = new HashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String v = i < 0 ? "" : kv.substring(i + 1);
            try { v = URLDecoder.decode(v, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { }
            m.put(i < 0 ? kv : kv.substring(0, i), v);
        }
        return m;
    }

    static String now(String f) { return new SimpleDateFormat(f).format(new Date()); }
    static String fmt(Date d, String f) { return new SimpleDateFormat(f).format(d); }

    Driver driver(String id) { return drivers.computeIfAbsent(id, k -> new Driver()); }
    String name(String id) { return id.equals(OP_ID) ? OP_NAME : id; }
    String type(String id) { return id.equals(OP_ID) ? OP_TYPE : driver(id).type; }
    String other(Msg m, String me) { return m.from.equals(me) ? m.to : m.from; }

    String poll(Map<String, String> p) {
        String id = p.getOrDefault("DriverID0", ""), f1 = p.getOrDefault("flag1", ""), f2 = p.getOrDefault("flag2", "");
        String payload;
        switch (f1) {
            case "GetProfileTarefe": payload = "<code_ranandeh>" + id + "</code_ranandeh><CodeAjanc>1</CodeAjanc>"; break;
            case "khadamattaxi": payload = ""; break;
            case "HomePm": payload = homePm(id); break;
            case "ListContact": payload = listContact(id); break;
            case "SendPm": payload = sendPm(id, f2); break;
            case "UpdatePm": payload = updatePm(id, f2); break;
            default:
                Driver d = driver(id);
                d.flag1 = f1; d.flag2 = f2; d.seen = now("HH:mm:ss");
                d.lon = p.getOrDefault("longitude0", ""); d.lat = p.getOrDefault("latitude0", "");
                payload = d.queue.isEmpty() ? "" : d.queue.poll();
        }
        return payload + " MandehAjanc 0 TimeServer " + now("HH:mm:ss") + " DateServer " + now("yyyy/MM/dd");
    }

    Msg add(String from, String to, String text) {
        Msg m = new Msg();
        m.id = ++lastId; m.from = from; m.to = to; m.text = text;
        msgs.add(m);
        if (!to.equals(OP_ID)) driver(to).queue.add(payam(m));
        return m;
    }

    String payam(Msg m) {
        return "PAYAM(/id=" + m.id + " id_e=" + m.from + " type_e=" + type(m.from) + " text=" + m.text + " time="
                + fmt(m.at, "HH:mm") + " date=" + fmt(m.at, "yyyy/MM/dd") + " name_e=" + name(m.from) + "/)";
    }

    // Latest message per contact, newest first; count = messages from the contact since the driver last wrote to it.
    String homePm(String me) {
        Map<String, Msg> last = new LinkedHashMap<>();
        Map<String, Integer> count = new HashMap<>();
        for (Msg m : msgs) {
            if (!m.from.equals(me) && !m.to.equals(me)) continue;
            String c = other(m, me);
            last.remove(c);
            last.put(c, m);
            count.put(c, m.from.equals(me) ? 0 : count.getOrDefault(c, 0) + 1);
        }
        List<String> cs = new ArrayList<>(last.keySet());
        Collections.reverse(cs);
        StringBuilder sb = new StringBuilder("HomePm");
        for (String c : cs) {
            Msg m = last.get(c);
            sb.append("(/ id_e=").append(c).append(" name=").append(name(c)).append(" type_e=").append(type(c))
              .append(" text=").append(m.text).append(" time_e=").append(fmt(m.at, "HH:mm"))
              .append(" date_e=").append(fmt(m.at, "yyyy/MM/dd")).append(" count=").append(count.get(c)).append("/)");
        }
        return sb.toString();
    }

    String listContact(String me) {
        Set<String> cs = new LinkedHashSet<>(List.of(OP_ID));
        for (Msg m : msgs) if (m.from.equals(me) || m.to.equals(me)) cs.add(other(m, me));
        StringBuilder sb = new StringBuilder("ListContact");
        for (String c : cs) sb.append("(/ id=").append(c).append(" name=").append(name(c)).append(" type=").append(type(c)).append("/)");
        return sb.toString();
    }

    // flag2 = type_e=<own type>id_d=<contact id>type_d=<contact type>pm=<text>
    String sendPm(String me, String f) {
        int a = f.indexOf("type_e="), b = f.indexOf("id_d="), c = f.indexOf("type_d="), e = f.indexOf("pm=", Math.max(c, 0));
        if (a < 0 || b < a || c < b || e < c || f.substring(b + 5, c).trim().isEmpty() || f.substring(e + 3).trim().isEmpty())
            return "SendPmFail";
        if (!f.substring(a + 7, b).trim().isEmpty()) driver(me).type = f.substring(a + 7, b).trim();
        add(me, f.substring(b + 5, c).trim(), f.substring(e + 3).trim());
        return "SendPmOk";
    }

    // flag2 = type_e=<own type>id_d=<contact id>type_d=<contact type>id=<last message id>
    String updatePm(String me, String f) {
        int b = f.indexOf("id_d="), c = f.indexOf("type_d="), i = f.indexOf("id=", Math.max(c, 0));
        String who = b < 0 || c < b ? "" : f.substring(b + 5, c).trim();
        int after;
        try { after = Integer.parseInt(f.substring(i + 3).trim()); } catch (RuntimeException ex) { after = 0; }
        StringBuilder sb = new StringBuilder();
        int n = 0;
        for (Msg m : msgs) if (m.id > after && m.from.equals(who) && m.to.equals(me)) { sb.append(payam(m)); n++; }
        return "(/Update count=" + n + "/)" + sb;
    }

    String report() {
        StringBuilder sb = new StringBuilder();
        drivers.forEach((id, d) -> sb.append("driver ").append(id).append(" flag1=").append(d.flag1).append(" flag2=")
                .append(d.flag2).append(" lon=").append(d.lon).append(" lat=").append(d.lat).append(" at ").append(d.seen)
                .append(" queued=").append(d.queue.size()).append(" requests=").append(d.requests).append('\n'));
        for (Msg m : msgs) if (m.to.equals(OP_ID))
            sb.append("message ").append(m.id).append(" from ").append(m.from).append(" at ").append(fmt(m.at, "HH:mm")).append(": ").append(m.text).append('\n');
        return sb.toString();
    }

    public static void main(String[] a) throws IOException {
        start(83, 73);
        System.out.println("dispatch: listening on 127.0.0.1:83 and 127.0.0.1:73 for /insert_gps.aspx,"
                + " /AAC_WebService.asmx/BarrasiDarkhstJadidRanandeh and /operator (POST ?driver=ID adds an item, GET lists state)");
    }
}
