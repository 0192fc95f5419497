/*
 * Collects each <tobacco> element of a SAX stream into a map keyed by child element name, and
 * appends the maps to a list in document order; get_list hands out that list. startElement records
 * the current tag and clears the text buffer. characters gathers text into the field that matches
 * that tag, and endElement copies the field into the current map. Tags are compared by localName,
 * so the parser must be namespace aware for them to match.
 */
package com.ant.alltobacco;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

	public class ListContentHandler extends DefaultHandler {
		 String tagName;
		 String name; 
		 String dangci; 
		 String pinpai; 
		 String pinpaino; 
		 String chandi;
		 String changjia;
		 String leixing; 
		 String guige; 
		 String shoujia; 
		 String tiaoma; 
		 String img; 	
		 StringBuilder text = new StringBuilder();//一个元素的文字可分几次送来
		 /**
		  * The record being filled; it is null until the first <tobacco> starts, so a child
		  * element before it would throw NullPointerException in endElement.
		  */
		 Map<String,Object> map = null;
		 List<Map<String, Object>> list=new ArrayList<Map<String, Object>>();
		@Override
		public void characters(char[] ch, int start, int length)throws SAXException {			
			// Text builds up from the last startElement onward, so each field holds the full text
			// seen so far, not just this chunk.
			text.append(ch,start,length);
			if("name".equals(tagName)){
				name = text.toString();
			}
			else if("dangci".equals(tagName)){
				dangci  = text.toString();
			}
			else if("pinpai".equals(tagName)){
				pinpai  = text.toString();
			}
			else if("pinpaino".equals(tagName)){
				pinpaino  = text.toString();
			}
			else if("chandi".equals(tagName)){
				chandi = text.toString();
			}
			else if("leixing".equals(tagName)){
				leixing  = text.toString();
			}
			else if("guige".equals(tagName)){
				guige  = text.toString();
			}
			else if("shoujia".equals(tagName)){
				shoujia  = text.toString();
			}
			else if("tiaoma".equals(tagName)){
				tiaoma  = text.toString();
			}
			else if("img".equals(tagName)){
				img = text.toString();
			}
			else if("changjia".equals(tagName)){
				changjia = text.toString();
			}
			super.characters(ch, start, length);			
		}
	
		@Override
		public void endDocument() throws SAXException {		
			super.endDocument();
		}
		
		@Override
		public void endElement(String uri, String localName, String qName)throws SAXException {		
			// The value is stored at the closing tag, before any whitespace after that tag is
			// appended, so later text that arrives while tagName is still set changes only the
			// field, not the stored entry.
			if(localName.equals("name")){
				map.put("name", name);											
			}
			else if(localName.equals("dangci")){
				map.put("dangci", dangci);											
			}
			else if(localName.equals("pinpai")){
				map.put("pinpai", pinpai);											
			}
			else if(localName.equals("pinpaino")){
				map.put("pinpaino", pinpaino);											
			}
			else if(localName.equals("chandi")){
				map.put("chandi", chandi);											
			}
			else if(localName.equals("leixing")){
				map.put("leixing", leixing);											
			}
			else if(localName.equals("guige")){
				map.put("guige", guige);											
			}
			else if(localName.equals("shoujia")){
				map.put("shoujia", shoujia);											
			}
			else if(localName.equals("tiaoma")){
				map.put("tiaoma", tiaoma);											
			}
			else if(localName.equals("img")){
				map.put("img", img);											
			}
			else if(localName.equals("changjia")){
				map.put("changjia", changjia);											
			}
			if(localName.equals("tobacco")){
				list.add(map);// 把这一项加到列表末尾
				// Clearing tagName keeps text between records from being copied into any field.
				tagName=null;				
			}
			super.endElement(uri, localName, qName);
		}
		
		@Override
		public void startDocument() throws SAXException {
			super.startDocument();
		}

		@Override
		public void startElement(String uri, String localName, String qName,Attributes attributes) throws SAXException {
			tagName=localName;
			text.setLength(0);
			if("tobacco".equals(tagName)){
				map = new HashMap<String,Object>();
				// Takes the first attribute, whatever its name; with no attributes getValue
				// returns null and the id becomes the string "null".
				map.put("id", String.valueOf(attributes.getValue(0)));
			}
			super.startElement(uri, localName, qName, attributes);
		}
			public List<Map<String, Object>> get_list(){

				// Returns the live list, not a copy, and it keeps growing if the same handler
				// parses again.
				return list;
		}
 }
