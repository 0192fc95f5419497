/*
 * Parses one small catalogue through ListContentHandler and StarContentHandler with the same SAX
 * setup and checks both against the same rules. Both parses read the one shared XML string, so
 * each assertion names a record by its order (list handler) or its id (star handler).
 */
package com.ant.alltobacco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.StringReader;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/** The catalogue rules both handlers keep: id from the first attribute, no field carried over, text given in pieces joined. */
public class ContentHandlerTest {
    /**
     * The first record's id attribute is named "no", not "id", and its name holds an entity, so
     * the parser may report that text across several character callbacks.
     */
    private static final String XML = "<tobaccos>\n"
            + "<tobacco no=\"7\"><name>A&amp;B</name><pinpai>P</pinpai></tobacco>\n"
            + "<tobacco id=\"8\"><name>B</name></tobacco>\n"
            + "</tobaccos>";

    /**
     * Namespace awareness makes the parser report local names as well as qualified names. A fresh
     * parser is built per call, so the two handlers never share reader state.
     */
    private static void parse(DefaultHandler handler) throws Exception {
        SAXParserFactory sax = SAXParserFactory.newInstance();
        sax.setNamespaceAware(true);
        XMLReader xml = sax.newSAXParser().getXMLReader();
        xml.setContentHandler(handler);
        xml.parse(new InputSource(new StringReader(XML)));
    }

    @Test
    public void recordsKeepTheirOwnFieldsOnly() throws Exception {
        ListContentHandler list = new ListContentHandler();
        parse(list);
        // Records come back in document order, so index 0 is the "no=7" element and index 1 the
        // "id=8" one.
        List<Map<String, Object>> records = list.get_list();
        assertEquals("7", records.get(0).get("id"));
        assertEquals("B", records.get(1).get("name"));
        assertFalse(records.get(1).containsKey("pinpai"));

        StarContentHandler star = new StarContentHandler();
        parse(star);
        // "A&B" only matches if the pieces before and after the entity were joined into one value.
        assertEquals("A&B", star.getStar(7).get("name"));
        assertFalse(star.getStar(8).containsKey("pinpai"));
        // An id that no record carries gives null rather than an empty map.
        assertNull(star.getStar(9));
    }
}
