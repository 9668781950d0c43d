/*
 * Pulls programme entries out of an XML stream and groups them by channel id. For each start tag
 * matching a decoded element name, it reads three attributes and then consumes events up to that
 * element's own end tag, taking a nested tag's text as the title. Only entries whose channel
 * attribute is in epgIds are kept; their time attributes are cleaned and parsed, and the grouping
 * key may be swapped through dbEpgIdMap. Parse or read errors are printed, and the entries
 * gathered so far are returned.
 */
package app.epg;

import android.util.Xml;

import com.tordaren.app.bean.databean.LiveEpgProgrammeDataBean;
import com.tordaren.app.utils.ToolUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.util3.StringDecoder;
import app.util3.TextCleaner;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class EpgXmlParser {

    public Map<String,List<LiveEpgProgrammeDataBean>> parseProgrammes(List<String> epgIds, InputStream inputStream, Map<String, String> dbEpgIdMap) {
        Map<String, List<LiveEpgProgrammeDataBean>> programListMap = new HashMap<>();
        // Copying into a set makes each channel filter check a hash lookup; epgIds must not be
        // null, because the HashSet constructor throws on null.
        Set<String> epgIdSet = new HashSet<>(epgIds);
        /** 创建programme字段实体 */
        LiveEpgProgrammeDataBean programme = null;
        List<LiveEpgProgrammeDataBean> programmeList = null;
        try {
            XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
            // 设置输入流，编码方式由解析器自行识别
            parser.setInput(inputStream, null);// inputStream xml文件的 输入流
            // 产生第一个事件
            int eventType = parser.getEventType();// 返回当前事件类型

            // 判断当前事件是否是文档结束事件
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:// 判断当前事件是否为文档开始事件
                        break;
                    case XmlPullParser.START_TAG:// 判断当前事件是否为标签元素开始事件
                        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parser.getName())) {// 准备按照当前节点的属性去取相应的值
                            String startText = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String stopText = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String channel = parser.getAttributeValue(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                            String titleText = "";
                            int tt;
                            // Loops until the end tag carrying the programme element's name, so
                            // the events inside the element are consumed here and the outer loop
                            // resumes after it; if several title tags appear, the last one's text
                            // is kept.
                            while ((tt = parser.next()) != XmlPullParser.END_TAG || !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parser.getName())) {
                                if (tt == XmlPullParser.START_TAG && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parser.getName())) {
                                    titleText = parser.nextText();
                                }
                            }

                            // 过滤无需解析的频道节目单
                            if (epgIdSet.contains(channel)){
                                programme = new LiveEpgProgrammeDataBean();
                                programme.start=TextCleaner.stripMatch(startText);
                                programme.start_time= ToolUtils.parseTime(programme.start);
                                programme.stop=TextCleaner.stripMatch(stopText);
                                programme.stop_time= ToolUtils.parseTime(programme.stop);
                                programme.channel=channel;
                                programme.title=titleText;

                                // Only the map key is replaced, and the programme keeps the
                                // original channel attribute: with dbEpgIdMap {a=b}, an entry for
                                // channel a is stored under b while its channel field stays a.
                                if (dbEpgIdMap!=null && dbEpgIdMap.containsKey(channel)){
                                    channel=dbEpgIdMap.get(channel);
                                }

                                // A list is created on the first kept programme of each key, so
                                // channels with no kept entries get no key at all.
                                if (!programListMap.containsKey(channel)){
                                    programmeList = new ArrayList<>();
                                    programListMap.put(channel,programmeList);
                                }
                                programListMap.get(channel).add(programme);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:// 判断当前事件是否为标签元素结束事件
                        break;
                }
                eventType = parser.next();// 进入下一个元素并触发相应事件
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return programListMap;
    }
}
