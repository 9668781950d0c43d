/*
 * Collects channels from an XML document through SAX callbacks into a list and a name-to-id map. A
 * bean is started on one element whose tag name comes from StringDecoder, and it takes its id from
 * an attribute of that element. It receives its name when a second decoded tag closes and is
 * stored when a third decoded tag closes. Text is buffered only between a start tag and the next
 * end tag, so each name is the trimmed text of a leaf element.
 */
package app.epg;

import com.tordaren.app.bean.databean.LiveEpgChannelDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util3.StringDecoder;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ChannelXmlHandler extends DefaultHandler {
    public List<LiveEpgChannelDataBean> channels; // 用于存储解析到的 Channel 对象
    public LiveEpgChannelDataBean currentChannel; // 正在解析的 Channel object
    public String currentTag; // 存储当前标签的name
    public final StringBuilder textBuffer = new StringBuilder(); // 存储标签之间的内容

    /**
     * Created once per handler and not reset in startDocument, so it keeps entries across
     * documents parsed with the same handler; a repeated channel name keeps the id of the last
     * channel stored.
     */
    public final Map<String,String> channelIds = new HashMap<>();

    public Map<String, String> getChannelIds() {
        return channelIds;
    }

    @Override
    public void startDocument() throws SAXException {
        // Only channels is recreated here, so each new parse with this handler starts with an
        // empty list.
        super.startDocument();
        // 初始化 channels 列表
        channels = new ArrayList<LiveEpgChannelDataBean>();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);

        // 存储当前标签的name
        currentTag = qName;
        // 在每个标签开始时清空 textBuffer
        textBuffer.setLength(0);
        // 匹配到对应的开始标签时，创建一个新的 Channel 对象
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(qName)) {
            // The previous bean is replaced without being added anywhere, so it is kept only if
            // its storing end tag was already seen.
            currentChannel = new LiveEpgChannelDataBean();
            // 读取属性值作为 channel_id
            if (attributes != null) {
                String id = attributes.getValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (id != null) {
                    currentChannel.channel_id=id;
                }
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);

        // 对应标签结束时，提取文本内容并设置为 channel name
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(qName)) {
            if (currentChannel != null) {
                currentChannel.channel_name=textBuffer.toString().trim();
            }
        }

        // 对应标签结束时，将 channel 添加到 channels 列表中，并记录名称到 id 的映射
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(qName)) {
            if (currentChannel != null) {
                // A channel whose name is null still goes into the list but is left out of the
                // name-to-id map.
                channels.add(currentChannel);
                if (currentChannel.channel_name!=null){
                    channelIds.put(currentChannel.channel_name, currentChannel.channel_id);
                }
            }
        }

        // 在每个结束标签处将 currentTag 赋为 null
        currentTag = null;
        textBuffer.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);

        // 如果当前在匹配的标签内，将字符添加到 textBuffer 中
        if (currentTag != null) {
            textBuffer.append(ch, start, length);
        }
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }
}
