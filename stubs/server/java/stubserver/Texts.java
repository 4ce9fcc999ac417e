/*
 * Server stand-in, part of stubs/server (not the app): the plain text work the app's server would
 * hand to a language model or a word service. Every answer is computed from the request's own
 * text: its sentences reordered, trimmed or joined with connectors, a small simplified/traditional
 * table, word counts, a character diff, a word-list search. No fixed replies.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Texts {

    private Texts() {
    }

    // ====== sentences ======

    private static final Pattern SENTENCE = Pattern.compile("[^。！？!?；;\\n]+[。！？!?；;]*");

    /** The text's sentences, each with its own end mark, blanks dropped. */
    static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        Matcher m = SENTENCE.matcher(text == null ? "" : text);
        while (m.find()) {
            String s = m.group().trim();
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    /** A sentence without its end marks. */
    static String core(String sentence) {
        return sentence.replaceAll("[。！？!?；;，,、\\s]+$", "");
    }

    private static final String[] CONNECTORS = {"也就是说，", "进一步来看，", "与此同时，", "换句话说，", "更重要的是，", "由此可见，"};

    // ====== writing tools, chosen by the request's domainid ======

    /**
     * The stand-in answer of one writing request: domainid names the tool (000001 smart writing,
     * 000002 rewrite, 000003 continue, 000004 abstract, 000005 keywords, 000006 simplified /
     * traditional, 000009 expand, 000010 abbreviate, 000013 translate; a template's own domain
     * writes from the filled template).
     */
    static String tool(String domainid, String text, String strength) {
        String d = domainid == null ? "" : domainid.trim();
        switch (d) {
            case "000002": return rewrite(text, strength);
            case "000003": return text.trim() + "\n" + continueText(text);
            case "000004": return abstractOf(text);
            case "000005": return "关键词：" + String.join("、", keywords(text, 8));
            case "000006": return convert(text);
            case "000009": return expand(text);
            case "000010": return abbreviate(text);
            case "000013": return translate(text);
            default: return compose(text);
        }
    }

    /** Each sentence followed by a restatement after a connector, then a closing line. */
    static String expand(String text) {
        List<String> ss = sentences(text);
        if (ss.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ss.size(); i++) {
            String s = ss.get(i);
            sb.append(s);
            if (!s.matches(".*[。！？!?；;]$")) {
                sb.append('。');
            }
            sb.append(CONNECTORS[i % CONNECTORS.length]).append(core(s)).append("，这一点值得展开说明。");
        }
        sb.append("总之，").append(core(ss.get(0))).append("。");
        return sb.toString();
    }

    /** The first half of the sentences (at least one); one sentence keeps its first clauses. */
    static String abbreviate(String text) {
        List<String> ss = sentences(text);
        if (ss.size() > 1) {
            return String.join("", ss.subList(0, (ss.size() + 1) / 2));
        }
        String one = ss.isEmpty() ? "" : core(ss.get(0));
        String[] clauses = one.split("[，,、]");
        int keep = Math.max(1, (clauses.length + 1) / 2);
        return String.join("，", java.util.Arrays.copyOf(clauses, keep)) + (one.isEmpty() ? "" : "。");
    }

    /** Up to three sentences that carry the most of the text's frequent words, in text order. */
    static String abstractOf(String text) {
        List<String> ss = sentences(text);
        if (ss.size() <= 3) {
            return String.join("", ss);
        }
        List<String> words = keywords(text, 10);
        int[] score = new int[ss.size()];
        for (int i = 0; i < ss.size(); i++) {
            for (String w : words) {
                if (ss.get(i).contains(w)) {
                    score[i]++;
                }
            }
        }
        List<Integer> picked = new ArrayList<>();
        for (int n = 0; n < 3; n++) {
            int best = -1;
            for (int i = 0; i < ss.size(); i++) {
                if (!picked.contains(i) && (best < 0 || score[i] > score[best])) {
                    best = i;
                }
            }
            picked.add(best);
        }
        picked.sort(null);
        StringBuilder sb = new StringBuilder();
        for (int i : picked) {
            sb.append(ss.get(i));
        }
        return sb.toString();
    }

    /** New sentences after the text: its last sentences and frequent words taken further. */
    static String continueText(String text) {
        List<String> ss = sentences(text);
        List<String> words = keywords(text, 3);
        StringBuilder sb = new StringBuilder();
        for (int i = Math.max(0, ss.size() - 2); i < ss.size(); i++) {
            sb.append(CONNECTORS[(i + 1) % CONNECTORS.length]).append(core(ss.get(i))).append("，故事还在继续。");
        }
        if (!words.isEmpty()) {
            sb.append("接下来，围绕「").append(String.join("」「", words)).append("」，新的变化正在发生。");
        }
        return sb.toString();
    }

    private static final String[][] SYNONYMS = {
            {"因为", "由于"}, {"所以", "因此"}, {"但是", "然而"}, {"非常", "十分"}, {"很多", "许多"},
            {"重要", "关键"}, {"方法", "方式"}, {"认为", "觉得"}, {"现在", "如今"}, {"开始", "着手"},
            {"马上", "立刻"}, {"美丽", "漂亮"}, {"帮助", "协助"}, {"提高", "提升"}, {"发现", "察觉"},
            {"希望", "期望"}, {"认真", "仔细"}, {"可以", "能够"}, {"已经", "早已"}, {"一定", "必定"},
    };

    /**
     * The rewrite: the words of a small synonym table swapped; strength 2 or more also turns the
     * clauses of each sentence round, 3 also the order of the sentences.
     */
    static String rewrite(String text, String strength) {
        int level = 1;
        try {
            level = Integer.parseInt(strength == null ? "1" : strength.trim());
        } catch (NumberFormatException ignored) {
            // the default level
        }
        String swapped = text;
        for (String[] pair : SYNONYMS) {
            swapped = swapped.replace(pair[0], "\u0000").replace(pair[1], pair[0]).replace("\u0000", pair[1]);
        }
        List<String> ss = sentences(swapped);
        List<String> out = new ArrayList<>();
        for (String s : ss) {
            if (level >= 2) {
                String c = core(s);
                String end = s.substring(c.length());
                String[] clauses = c.split("[，,]");
                if (clauses.length > 1) {
                    List<String> list = new ArrayList<>(java.util.Arrays.asList(clauses));
                    java.util.Collections.reverse(list);
                    s = String.join("，", list) + end;
                }
            }
            out.add(s);
        }
        if (level >= 3) {
            java.util.Collections.reverse(out);
        }
        return String.join("", out);
    }

    /** Writing from a prompt (smart writing, templates): a title, the prompt's points expanded. */
    static String compose(String prompt) {
        List<String> ss = sentences(prompt);
        if (ss.isEmpty()) {
            return "";
        }
        String title = core(ss.get(0));
        if (title.length() > 20) {
            title = title.substring(0, 20);
        }
        StringBuilder sb = new StringBuilder("《").append(title).append("》\n");
        String[] order = {"首先，", "其次，", "再者，", "此外，", "最后，"};
        int i = 0;
        for (String s : ss) {
            for (String clause : core(s).split("[，,]")) {
                if (clause.isBlank()) {
                    continue;
                }
                sb.append(order[Math.min(i, order.length - 1)]).append(clause.trim())
                        .append("。").append(CONNECTORS[i % CONNECTORS.length]).append(clause.trim())
                        .append("需要认真对待。\n");
                i++;
            }
        }
        List<String> words = keywords(prompt, 3);
        sb.append("总而言之，").append(words.isEmpty() ? title : String.join("、", words)).append("是本文的核心。");
        return sb.toString();
    }

    // ====== conversion and translation ======

    private static final String SIMPLE =
            "这们来时为说国会对学" + "发经动后进过还没样么" + "长开问当现实从点里两" + "头机关与东车门见觉认"
            + "让语话读写书买卖钱电" + "气热爱听员个间边无业" + "产体应该务师图简转换"
            + "内专网络视频节乐欢谢" + "请给变导观价难题须处" + "选择标准历记录设计划"
            + "场术传统总结论际区块" + "亲岁号险汉华丽鱼鸟马" + "龙风云阳阴灯轻级纪约"
            + "红绿蓝团园远运适闻阅" + "队阶随飞饭馆领顺预颜" + "额质费贵资赛赶软输农" + "办广庆张弹强归";
    private static final String TRADITIONAL =
            "這們來時為說國會對學" + "發經動後進過還沒樣麼" + "長開問當現實從點裡兩" + "頭機關與東車門見覺認"
            + "讓語話讀寫書買賣錢電" + "氣熱愛聽員個間邊無業" + "產體應該務師圖簡轉換"
            + "內專網絡視頻節樂歡謝" + "請給變導觀價難題須處" + "選擇標準歷記錄設計劃"
            + "場術傳統總結論際區塊" + "親歲號險漢華麗魚鳥馬" + "龍風雲陽陰燈輕級紀約"
            + "紅綠藍團園遠運適聞閱" + "隊階隨飛飯館領順預顏" + "額質費貴資賽趕軟輸農" + "辦廣慶張彈強歸";

    static {
        if (SIMPLE.length() != TRADITIONAL.length()) {
            throw new IllegalStateException("conversion table out of step");
        }
    }

    static String map(String text, String from, String to) {
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            int i = from.indexOf(c);
            sb.append(i >= 0 ? to.charAt(i) : c);
        }
        return sb.toString();
    }

    /** The prompt "将下面内容转换为中文繁体/简体，内容：X": X mapped the way the prompt asks. */
    static String convert(String prompt) {
        String[] parts = splitPrompt(prompt);
        return parts[0].contains("繁") ? map(parts[1], SIMPLE, TRADITIONAL) : map(parts[1], TRADITIONAL, SIMPLE);
    }

    private static final String[] LANGUAGES = {"英语", "日语", "韩语", "法语", "德语", "俄语", "西班牙语",
            "葡萄牙语", "意大利语", "阿拉伯语", "泰语", "越南语", "中文", "英文", "日文", "韩文"};

    /** No translator here: the content comes back marked with the target language the prompt names. */
    static String translate(String prompt) {
        String[] parts = splitPrompt(prompt);
        String lang = "英语";
        int best = Integer.MAX_VALUE;
        for (String l : LANGUAGES) {
            int i = parts[0].indexOf(l);
            if (i >= 0 && i < best) {
                best = i;
                lang = l;
            }
        }
        return "【" + lang + "译文】" + parts[1].trim();
    }

    /** A prompt "instruction内容：content" as {instruction, content}; no marker: {text, text}. */
    static String[] splitPrompt(String prompt) {
        for (String mark : new String[]{"内容：", "内容:", "：", ":"}) {
            int i = prompt.indexOf(mark);
            if (i >= 0) {
                return new String[]{prompt.substring(0, i), prompt.substring(i + mark.length())};
            }
        }
        return new String[]{prompt, prompt};
    }

    // ====== words ======

    private static final String STOP = "的了是在和也就都而及与着或一不我你他她它们这那有个之为上中以对把被从到说要会帮请份些种次给让很还又再更太吗呢吧啊";

    /**
     * The most frequent words (ties: first seen first): ASCII words; Chinese text is cut at
     * function characters, pieces of two to four characters are words, longer ones count by pairs.
     */
    static List<String> keywords(String text, int n) {
        Map<String, Integer> count = new LinkedHashMap<>();
        Matcher m = Pattern.compile("[A-Za-z][A-Za-z0-9'-]+|[\\u4e00-\\u9fff]+").matcher(text == null ? "" : text);
        while (m.find()) {
            String run = m.group();
            if (run.charAt(0) < 128) {
                count.merge(run.toLowerCase(Locale.ROOT), 1, Integer::sum);
                continue;
            }
            for (String piece : run.split("[" + STOP + "]+")) {
                if (piece.length() >= 2 && piece.length() <= 4) {
                    count.merge(piece, 1, Integer::sum);
                } else {
                    for (int i = 0; i + 2 <= piece.length(); i += 2) {
                        count.merge(piece.substring(i, i + 2), 1, Integer::sum);
                    }
                }
            }
        }
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(count.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        // words seen once count only when fewer than three words recur
        if (entries.size() > 2 && entries.get(2).getValue() > 1) {
            entries.removeIf(e -> e.getValue() < 2);
        }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < Math.min(n, entries.size()); i++) {
            out.add(entries.get(i).getKey());
        }
        return out;
    }

    /** Every place a listed word occurs: Start and End are the first and last char offsets. */
    static List<Map<String, Object>> findWords(String text, List<String> words, int library) {
        List<Map<String, Object>> hits = new ArrayList<>();
        for (String w : words) {
            for (int i = text.indexOf(w); i >= 0; i = text.indexOf(w, i + w.length())) {
                Map<String, Object> hit = new LinkedHashMap<>();
                hit.put("BlacklistType", library);
                hit.put("Index", hits.size());
                hit.put("Keyword", w);
                hit.put("MatchKeyword", text.substring(i, i + w.length()));
                hit.put("Start", i);
                hit.put("End", i + w.length() - 1);
                hits.add(hit);
            }
        }
        hits.sort((a, b) -> (Integer) a.get("Start") - (Integer) b.get("Start"));
        for (int i = 0; i < hits.size(); i++) {
            hits.get(i).put("Index", i);
        }
        return hits;
    }

    // ====== diff ======

    /**
     * A longest-common-subsequence diff of before and after: the runs kept, deleted and inserted,
     * and the share kept. Characters are compared; long texts are compared by sentence.
     */
    static Map<String, Object> diff(String before, String after) {
        boolean byChar = (long) before.length() * after.length() <= 4_000_000L;
        List<String> a = byChar ? chars(before) : sentences(before);
        List<String> b = byChar ? chars(after) : sentences(after);
        int[][] lcs = new int[a.size() + 1][b.size() + 1];
        for (int i = a.size() - 1; i >= 0; i--) {
            for (int j = b.size() - 1; j >= 0; j--) {
                lcs[i][j] = a.get(i).equals(b.get(j)) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        List<Map<String, Object>> parts = new ArrayList<>();
        int i = 0;
        int j = 0;
        int same = 0;
        while (i < a.size() || j < b.size()) {
            if (i < a.size() && j < b.size() && a.get(i).equals(b.get(j))) {
                addPart(parts, "equal", a.get(i));
                same += a.get(i).length();
                i++;
                j++;
            } else if (j < b.size() && (i == a.size() || lcs[i][j + 1] >= lcs[i + 1][j])) {
                addPart(parts, "insert", b.get(j++));
            } else {
                addPart(parts, "delete", a.get(i++));
            }
        }
        int total = before.length() + after.length();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("similarity", total == 0 ? "100.00" : String.format(Locale.ROOT, "%.2f", 200.0 * same / total));
        out.put("parts", parts);
        return out;
    }

    /** The two texts as HTML, left then right: deleted parts marked on the left, inserted on the right. */
    @SuppressWarnings("unchecked")
    static List<String> diffHtml(String before, String after) {
        StringBuilder left = new StringBuilder();
        StringBuilder right = new StringBuilder();
        for (Map<String, Object> part : (List<Map<String, Object>>) diff(before, after).get("parts")) {
            String text = escape((String) part.get("text"));
            switch ((String) part.get("type")) {
                case "equal":
                    left.append(text);
                    right.append(text);
                    break;
                case "delete":
                    left.append("<font color='#E53935'>").append(text).append("</font>");
                    break;
                default:
                    right.append("<font color='#1E88E5'>").append(text).append("</font>");
            }
        }
        return List.of(left.toString(), right.toString());
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    private static List<String> chars(String s) {
        List<String> out = new ArrayList<>();
        s.codePoints().forEach(cp -> out.add(new String(Character.toChars(cp))));
        return out;
    }

    private static void addPart(List<Map<String, Object>> parts, String type, String text) {
        Map<String, Object> last = parts.isEmpty() ? null : parts.get(parts.size() - 1);
        if (last != null && type.equals(last.get("type"))) {
            last.put("text", last.get("text") + text);
        } else {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("type", type);
            p.put("text", text);
            parts.add(p);
        }
    }

    // ====== chat, streaming, subtitles ======

    /** The assistant's answer: the question's points taken up one by one, with its key words. */
    static String chatAnswer(String assistant, String question, int turns) {
        List<String> ss = sentences(question);
        StringBuilder sb = new StringBuilder();
        sb.append(assistant == null || assistant.isEmpty() ? "" : "我是" + assistant + "。")
                .append(turns > 1 ? "接着我们第" + turns + "轮的话题，" : "")
                .append("你提到：").append(question.trim()).append("\n");
        int i = 0;
        for (String s : ss) {
            sb.append(i + 1).append(". ").append(CONNECTORS[i % CONNECTORS.length]).append(core(s)).append("。\n");
            i++;
        }
        List<String> words = keywords(question, 3);
        if (!words.isEmpty()) {
            sb.append("要点：").append(String.join("、", words)).append("。");
        }
        return sb.toString();
    }

    /** The text in small pieces for streaming: about eight characters, a line end closes one. */
    static List<String> chunks(String text) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        for (int cp : text.codePoints().toArray()) {
            cur.appendCodePoint(cp);
            if (cur.length() >= 8 || cp == '\n') {
                out.add(cur.toString());
                cur.setLength(0);
            }
        }
        if (cur.length() > 0) {
            out.add(cur.toString());
        }
        return out;
    }

    /** An SRT for audio of the given length: the text's sentences (long ones cut at 20 characters), timed by length. */
    static String srt(String text, double seconds) {
        List<String> lines = new ArrayList<>();
        for (String s : sentences(text)) {
            String c = core(s);
            for (int i = 0; i < c.length(); i += 20) {
                lines.add(c.substring(i, Math.min(c.length(), i + 20)));
            }
        }
        int chars = 0;
        for (String l : lines) {
            chars += l.length();
        }
        StringBuilder sb = new StringBuilder();
        double t = 0;
        for (int i = 0; i < lines.size(); i++) {
            double d = chars == 0 ? 0 : seconds * lines.get(i).length() / chars;
            sb.append(i + 1).append('\n').append(srtTime(t)).append(" --> ").append(srtTime(t + d)).append('\n')
                    .append(lines.get(i)).append("\n\n");
            t += d;
        }
        return sb.toString();
    }

    private static String srtTime(double seconds) {
        long ms = Math.round(seconds * 1000);
        return String.format(Locale.ROOT, "%02d:%02d:%02d,%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }
}
