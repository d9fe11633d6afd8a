/*
 * Stand-in for the maker's market and trade server, which can't be had here: a small server on
 * this machine that speaks the app's own binary format (net.RequestPacket / ResponsePacket) and
 * answers the request types and trade function ids the app sends, from the data in
 * stubs/stub-data.properties and the state it keeps (users, balances, transfers, votes).
 * Run: java stubs/StubServer.java [port]   (default 12345, the port of Constants.serverList)
 * It answers as for an unpaid user; only a test's own call (grant) gives a user VIP rights.
 */
package stubs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

public class StubServer {
    static final int MARKET = 0, TRADE = 20000;
    final Properties data = new Properties();
    final Path dir;
    final ServerSocket server;
    /** Phone or cookie of a paid user, with the edition bits (limits) granted to it. */
    final Map<String, Long> paidUsers = new HashMap<>();
    final Random random = new Random();
    /** Trade sessions: token to account id. */
    final Map<String, String> sessions = new HashMap<>();
    /** Passwords changed by the app, by data key. */
    final Map<String, String> passwords = new HashMap<>();

    public StubServer(int port) throws IOException {
        dir = Paths.get(System.getProperty("stub.dir", "stubs"));
        try (Reader in = new InputStreamReader(Files.newInputStream(dir.resolve("stub-data.properties")), StandardCharsets.UTF_8)) {
            data.load(in);
        }
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 12345);
        System.out.println("stub server on port " + stub.getPort());
        stub.serve();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Serves in a daemon thread. */
    public StubServer start() {
        Thread t = new Thread(this::serve, "stub-server");
        t.setDaemon(true);
        t.start();
        return this;
    }

    public void stop() throws IOException {
        server.close();
    }

    /** A test's own call: the user with this phone or cookie has paid for these edition bits. */
    public synchronized void grant(String user, long limits) {
        paidUsers.put(user, limits);
    }

    void serve() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread t = new Thread(() -> talk(socket), "stub-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    void talk(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            DataOutputStream out = new DataOutputStream(s.getOutputStream());
            String self = s.getLocalAddress().getHostAddress() + ":" + getPort();
            while (true) {
                in.readInt();
                int channel = in.readInt();
                in.readInt();
                int requestId = in.readInt();
                int count = in.readInt();
                List<Object[]> answers = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    int type = in.readInt();
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    synchronized (this) {
                        answer(channel, type, new DataInputStream(new ByteArrayInputStream(body)), self, answers);
                    }
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream frame = new DataOutputStream(bytes);
                frame.writeInt(requestId);
                frame.writeInt(answers.size());
                for (Object[] a : answers) {
                    frame.writeInt((Integer) a[0]);
                    frame.writeInt(((byte[]) a[1]).length);
                    frame.write((byte[]) a[1]);
                }
                out.writeInt(bytes.size());
                bytes.writeTo(out);
                out.flush();
            }
        } catch (EOFException e) {
            // the app closed the connection
        } catch (IOException e) {
            System.err.println("stub: " + e);
        }
    }

    /** Adds the answers to one request item. */
    void answer(int channel, int type, DataInputStream in, String self, List<Object[]> answers) throws IOException {
        Out out = new Out();
        if (channel == MARKET) {
            switch (type) {
            case 1000: { // 系统信息: version, system id, device id, vip flag
                String version = in.readUTF();
                out.strings(self);
                out.strings(self);
                out.utf(data.getProperty("market.notice"));
                out.utf(data.getProperty("market.version"));
                out.utf(data.getProperty("market.download"));
                out.d.writeInt(version.compareTo(data.getProperty("market.version")) < 0 ? 1 : 0);
                out.d.writeInt(0);
                out.d.writeInt(0);
                out.d.writeInt(0);
                out.d.writeInt(0);
                out.d.writeShort(0);
                out.utf("");
                break;
            }
            case 2948: { // 登录: by phone (1) or cookie (2); answered with 2936, the advert 2902 and 2963
                in.readInt();
                String user = in.readUTF();
                Long limits = paidUsers.get(user);
                out.d.writeInt(limits != null ? 0 : 6);
                out.d.writeLong(random.nextLong());
                out.d.writeLong(limits != null ? limits : 0L);
                out.d.writeLong(System.currentTimeMillis());
                answers.add(new Object[] { 2936, out.bytes() });
                Path ad = dir.resolve("ad.png");
                out = new Out();
                out.d.writeShort(1);
                out.d.writeInt(1);
                byte[] image = Files.readAllBytes(ad);
                out.d.writeInt(image.length);
                out.d.write(image);
                answers.add(new Object[] { 2902, out.bytes() });
                answers.add(new Object[] { 2963, info() });
                return;
            }
            case 2947: { // 菜单头名称
                String[] names = data.getProperty("menu.names").split(",");
                out.d.writeByte(names.length);
                for (int i = 0; i < names.length; i++) {
                    out.d.writeInt(i + 1);
                    out.utf(names[i]);
                }
                break;
            }
            case 2963:
                answers.add(new Object[] { 2963, info() });
                return;
            case 2954: // 公告: its title on the first line, the message after
                out.d.writeByte(1);
                out.utf(data.getProperty("notice.title") + "\n" + data.getProperty("notice.message"));
                break;
            case 2949: // 菜单
                answers.add(new Object[] { 2949, menus() });
                return;
            default:
                return;
            }
            answers.add(new Object[] { type, out.bytes() });
        } else if (channel == TRADE && type == 15) {
            answers.add(new Object[] { 15, trade(Msg.read(in)).write() });
        } else if (channel == 1904 && type == 1903) {
            serviceInfo(in.readUTF(), in.readUTF(), answers);
        }
    }

    /** Trade functions; each answer carries "ret" ("0" on success) and "msg". */
    Msg trade(Msg req) throws IOException {
        String account = sessions.get(req.get("session"));
        if (req.function.equals("13001")) { // 登录: account and password
            String id = req.get("1016");
            if (!req.get("1017").equals(password("account." + id + ".password"))) {
                return Msg.fail(req, "账号或密码错误");
            }
            String session = Long.toHexString(random.nextLong());
            sessions.put(session, id);
            Msg ans = Msg.ok(req).put("session", session).put("1016", id)
                    .put("1018", data.getProperty("account." + id + ".name"))
                    .put("1205", data.getProperty("account." + id + ".phone"))
                    .put("1030", data.getProperty("account." + id + ".type", "0"));
            for (String holder : data.getProperty("account." + id + ".holders").split(",")) {
                String[] h = holder.split(":");
                ans.row().put("1021", h[0]).put("1019", h[1]);
            }
            return ans;
        }
        if (req.function.equals("13060")) { // sent without a session
            return recommend(req);
        }
        if (account == null) {
            return Msg.fail(req, "请先登录");
        }
        switch (req.function) {
        case "13005": // 修改交易密码
            return changePassword(req, "account." + account + ".password");
        case "13006": // 修改资金密码
            return changePassword(req, "account." + account + ".fundpassword");
        case "13058":
            return clientManager(req, account);
        case "13090":
            return meetings(req);
        case "13092":
            return proposals(req, account);
        case "13094":
            return vote(req, account);
        case "13020": // 银行列表
            return banks(req, account);
        case "13022": // 转账
            return transfer(req, account, false);
        case "13024": // 银行余额
            return transfer(req, account, true);
        case "13026": // 转账查询
        case "13034": // 资金流水, the transfers being the account's only money moves here
            return records(req, account);
        case "13030": // 历史成交
            return history(req, "trades");
        case "13032": // 历史委托
            return history(req, "orders");
        case "13036": // 新股配号
            return history(req, "numbers");
        case "13038": // 新股中签
            return history(req, "lottery");
        default:
            return Msg.fail(req, "不支持的功能 " + req.function);
        }
    }

    // passwords, changed ones kept over the data's
    String password(String key) {
        return passwords.getOrDefault(key, data.getProperty(key));
    }

    Msg changePassword(Msg req, String key) {
        if (!req.get("1017").equals(password(key))) {
            return Msg.fail(req, "原密码错误");
        }
        passwords.put(key, req.get("1032"));
        return Msg.ok(req);
    }

    // customer service, tell a friend, service info

    /** 13058 客户经理: the manager that the data assigns to the account. */
    Msg clientManager(Msg req, String account) {
        String id = data.getProperty("account." + account + ".manager");
        if (id == null) {
            return Msg.fail(req, "该账户尚未指定客户经理");
        }
        String[] m = data.getProperty("manager." + id).split(",");
        return Msg.ok(req).put("1290", id).put("1006", m[0]).put("1208", m[1]).put("2002", m[2]);
    }

    /** 13060 推荐好友: the user (2002) must be an account's phone, the friend's number (1024) a mobile one. */
    Msg recommend(Msg req) {
        if (!data.stringPropertyNames().stream().anyMatch(k -> k.endsWith(".phone") && data.getProperty(k).equals(req.get("2002")))) {
            return Msg.fail(req, "您还不是注册用户");
        }
        if (!req.get("1024").matches("1\\d{10}")) {
            return Msg.fail(req, "好友手机号码有误");
        }
        return Msg.ok(req);
    }

    /** 1903 服务信息: the service text for a known mobile account and password; nothing otherwise. */
    void serviceInfo(String name, String password, List<Object[]> answers) throws IOException {
        if (password.equals(data.getProperty("mobile." + name + ".password"))) {
            Out out = new Out();
            out.utf(data.getProperty("service.text").replace("{0}", name));
            answers.add(new Object[] { 1903, out.bytes() });
        }
    }

    // shareholder meetings and voting
    /** Votes cast: account, meeting, vote type (1 cumulative, 2 standard) and order number, to the vote. */
    final Map<String, String> votes = new HashMap<>();

    /** 13090: the meetings: id 2201, name 2202, stock code 1036, voting rule 2203. */
    Msg meetings(Msg req) {
        Msg ans = Msg.ok(req);
        for (String id : data.getProperty("vote.meetings").split(",")) {
            String[] m = data.getProperty("vote." + id).split("\\|");
            ans.row().put("2201", id).put("2202", m[0]).put("1036", m[1]).put("2203", m[2]);
        }
        return ans;
    }

    /** 13092: meeting 2201's proposals of vote type 2210: order 2211, name 2212, status 2213 ("1" voted), rule 2214, detail 2215. */
    Msg proposals(Msg req, String account) {
        String key = account + ":" + req.get("2201") + ":" + req.get("2210") + ":";
        Msg ans = Msg.ok(req);
        for (String p : data.getProperty("vote." + req.get("2201") + "." + req.get("2210")).split("\\|")) {
            String[] f = (p + "::").split(":", -1);
            ans.row().put("2211", f[0]).put("2212", f[1]).put("2213", votes.containsKey(key + f[0]) ? "1" : "0").put("2214", f[2]).put("2215", f[3]);
        }
        return ans;
    }

    /** 13094: the votes 2216 for the orders 2211 (comma lists); refused whole if any was voted before. */
    Msg vote(Msg req, String account) {
        String key = account + ":" + req.get("2201") + ":" + req.get("2210") + ":";
        String[] orders = req.get("2211").split(","), values = req.get("2216").split(",");
        for (String order : orders) {
            if (votes.containsKey(key + order)) {
                return Msg.fail(req, "议案" + order + "已表决，不能重复投票");
            }
        }
        for (int i = 0; i < orders.length; i++) {
            votes.put(key + orders[i], values[i]);
        }
        return Msg.ok(req).put("msg", "投票成功");
    }

    // bank transfers. balances: an account's funds (key: the account) and its money in
    // each bank (key: account/bank), first read from the data; transfers: an account's records,
    // newest first.
    final Map<String, java.math.BigDecimal> balances = new HashMap<>();
    final Map<String, List<String[]>> transfers = new HashMap<>();

    java.math.BigDecimal balance(String key, String initial) {
        return balances.computeIfAbsent(key, k -> new java.math.BigDecimal(initial));
    }

    /** Which passwords a transfer asks (pwdType), the account's funds, and a row per bank. */
    Msg banks(Msg req, String account) {
        String a = "account." + account;
        Msg ans = Msg.ok(req).put("pwdType", data.getProperty(a + ".pwdtype"))
                .put("funds", balance(account, data.getProperty(a + ".funds")).toPlainString());
        for (String bank : data.getProperty(a + ".banks").split(",")) {
            ans.row().put("bank", bank.split(":")[0]);
        }
        return ans;
    }

    /** A transfer (direction 1 bank to securities, 2 back) or, for balanceOnly, the bank balance. */
    Msg transfer(Msg req, String account, boolean balanceOnly) {
        String a = "account." + account, type = data.getProperty(a + ".pwdtype");
        String[] bank = null;
        for (String b : data.getProperty(a + ".banks").split(",")) {
            if (b.startsWith(req.get("bank") + ":")) {
                bank = b.split(":");
            }
        }
        if (bank == null) {
            return Msg.fail(req, "没有这家银行");
        }
        if (type.matches("[13]") && !req.get("pwd").equals(password(a + ".fundpassword"))) {
            return Msg.fail(req, "资金密码错误");
        }
        if (type.matches("[23]") && !req.get("bankPwd").equals(bank[1])) {
            return Msg.fail(req, "银行密码错误");
        }
        String inBank = account + "/" + bank[0];
        balance(account, data.getProperty(a + ".funds"));
        if (balanceOnly) {
            return Msg.ok(req).put("balance", balance(inBank, bank[2]).toPlainString());
        }
        balance(inBank, bank[2]);
        boolean in = req.get("direction").equals("1");
        String from = in ? inBank : account, to = in ? account : inBank;
        java.math.BigDecimal amount;
        try {
            amount = new java.math.BigDecimal(req.get("amount"));
        } catch (NumberFormatException e) {
            return Msg.fail(req, "转账金额无效");
        }
        if (amount.signum() <= 0 || amount.compareTo(balances.get(from)) > 0) {
            return Msg.fail(req, "转账金额无效或余额不足");
        }
        balances.put(from, balances.get(from).subtract(amount));
        balances.put(to, balances.get(to).add(amount));
        java.time.LocalDateTime now = java.time.LocalDateTime.now();
        transfers.computeIfAbsent(account, k -> new ArrayList<>()).add(0, new String[] {
            String.format("%tY%<tm%<td", now), String.format("%tT", now), bank[0], in ? "银行转证券" : "证券转银行", amount.toPlainString() });
        return Msg.ok(req).put("msg", "转账成功");
    }

    /** The transfers from start to end (yyyyMMdd, when given), count of them from the from-th. */
    Msg records(Msg req, String account) {
        Msg ans = Msg.ok(req);
        int from = Integer.parseInt(req.get("from")), count = Integer.parseInt(req.get("count"));
        for (String[] t : transfers.getOrDefault(account, new ArrayList<>())) {
            boolean inRange = req.get("start").isEmpty() || t[0].compareTo(req.get("start")) >= 0 && t[0].compareTo(req.get("end")) <= 0;
            if (inRange && from-- <= 0 && count-- > 0) {
                ans.row().put("日期", t[0]).put("时间", t[1]).put("银行", t[2]).put("业务", t[3]).put("金额", t[4]);
            }
        }
        return ans;
    }

    // the sub menu's menus
    /**
     * 2949: a count byte, then per menu its title, code, type byte and child count byte, then per
     * child its title, code, type byte, sort method (int) and a short; from the "submenu." data.
     */
    byte[] menus() throws IOException {
        String[] menus = data.getProperty("submenu.menus").split(",");
        Out out = new Out();
        out.d.writeByte(menus.length);
        for (String menu : menus) {
            String[] m = menu.split(":");
            out.utf(m[0]);
            out.utf(m[1]);
            out.d.writeByte(Integer.parseInt(m[2]));
            String children = data.getProperty("submenu." + m[1], "");
            String[] c = children.isEmpty() ? new String[0] : children.split(",");
            out.d.writeByte(c.length);
            for (int i = 0; i < c.length; i++) {
                String[] f = c[i].split(":");
                out.utf(f[0]);
                out.utf(f[1]);
                out.d.writeByte(Integer.parseInt(f[2]));
                out.d.writeInt(Integer.parseInt(f[3]));
                out.d.writeShort(i);
            }
        }
        return out.bytes();
    }

    /** History rows of the shareholder account (1019) within the dates, a page at a time; the first column is the date. */
    Msg history(Msg req, String kind) {
        String[] columns = data.getProperty("history." + kind).split(",");
        Msg ans = Msg.ok(req);
        int from = Integer.parseInt(req.get("from")), count = Integer.parseInt(req.get("count"));
        for (String line : data.getProperty("history." + req.get("1019") + "." + kind, "").split(";")) {
            String[] f = line.split(",");
            if (f.length == columns.length && f[0].compareTo(req.get("start")) >= 0 && f[0].compareTo(req.get("end")) <= 0 && from-- <= 0 && count-- > 0) {
                ans.row();
                for (int i = 0; i < columns.length; i++) {
                    ans.put(columns[i], f[i]);
                }
            }
        }
        return ans;
    }

    /** A trade message: function id, fields, rows (trade.protocol.TradeResponse's format). */
    static final class Msg {
        final String function;
        final Map<String, String> fields = new LinkedHashMap<>();
        final List<Map<String, String>> rows = new ArrayList<>();
        Map<String, String> current = fields;

        Msg(String function) {
            this.function = function;
        }

        static Msg ok(Msg req) {
            return new Msg(req.function).put("ret", "0").put("msg", "");
        }

        static Msg fail(Msg req, String why) {
            return new Msg(req.function).put("ret", "-1").put("msg", why);
        }

        String get(String key) {
            String v = fields.get(key);
            return v == null ? "" : v;
        }

        /** Puts into the last row begun, or into the fields before any. */
        Msg put(String key, String value) {
            current.put(key, value == null ? "" : value);
            return this;
        }

        Msg row() {
            current = new LinkedHashMap<>();
            rows.add(current);
            return this;
        }

        static Msg read(DataInputStream in) throws IOException {
            Msg m = new Msg(in.readUTF());
            readMap(in, m.fields);
            for (int n = in.readUnsignedShort(); n > 0; n--) {
                Map<String, String> row = new LinkedHashMap<>();
                readMap(in, row);
                m.rows.add(row);
            }
            return m;
        }

        static void readMap(DataInputStream in, Map<String, String> map) throws IOException {
            for (int n = in.readUnsignedShort(); n > 0; n--) {
                map.put(in.readUTF(), in.readUTF());
            }
        }

        byte[] write() throws IOException {
            Out out = new Out();
            out.d.writeUTF(function);
            writeMap(out.d, fields);
            out.d.writeShort(rows.size());
            for (Map<String, String> row : rows) {
                writeMap(out.d, row);
            }
            return out.bytes();
        }

        static void writeMap(DataOutputStream d, Map<String, String> map) throws IOException {
            d.writeShort(map.size());
            for (Map.Entry<String, String> e : map.entrySet()) {
                d.writeUTF(e.getKey());
                d.writeUTF(e.getValue());
            }
        }
    }

    /** 2963: how many messages are held, whether any, and the count again as the value. */
    byte[] info() throws IOException {
        String[] messages = data.getProperty("messages", "").split("\\|");
        Out out = new Out();
        out.d.writeByte(messages.length);
        out.d.writeInt(messages.length > 0 ? 1 : 0);
        out.d.writeInt(messages.length);
        return out.bytes();
    }

    /** The app's format: big-endian numbers, strings as a two-byte length and UTF-8. */
    static final class Out {
        final ByteArrayOutputStream b = new ByteArrayOutputStream();
        final DataOutputStream d = new DataOutputStream(b);

        void utf(String s) throws IOException {
            d.writeUTF(s == null ? "" : s);
        }

        void strings(String... s) throws IOException {
            d.writeShort(s.length);
            for (String x : s) {
                utf(x);
            }
        }

        byte[] bytes() {
            return b.toByteArray();
        }
    }
}
