/*
 * Parses the same <tobacco> record layout as ListContentHandler, but indexes each record by its id
 * so one record can be looked up through getStar. characters gathers child element text into
 * per-tag fields, and each closing tag copies its field into the current record. The record goes
 * into the index when </tobacco> closes. All values, the id included, are kept as strings.
 */
package com.ant.alltobacco;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

	public class StarContentHandler extends DefaultHandler {
		String tagName;
		String name; 
		String dangci; 
		String pinpai; 
		String pinpaino; 
		String chandi;
		String leixing; 
		String guige; 
		String shoujia; 
		String tiaoma; 
		String changjia;
		String img;
		StringBuilder text = new StringBuilder();//一个元素的文字可分几次送来
		Map<String,String> map = null;
		/**
		 * Keyed by the id string; a later record with an id already present replaces the earlier
		 * one.
		 */
		Map<String,Map<String,String>> stars=new HashMap<String,Map<String,String>>();
		
		@Override
		public void characters(char[] ch, int start, int length)throws SAXException {			
			// Text builds up from the last startElement onward, because one element's text can
			// arrive in several chunks.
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
			if(localName.equals("name")){
				// Stored at the closing tag, before any trailing whitespace is appended, so the
				// entry keeps only the element's own text.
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
				// The key is the string taken from the first attribute of <tobacco>, or "null" if
				// it had none.
				stars.put(map.get("id"), map);
				// Clearing tagName keeps text between records out of the fields.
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
				map = new HashMap<String,String>();
				// Takes the first attribute, whatever its name.
				map.put("id", String.valueOf(attributes.getValue(0)));
			}
			super.startElement(uri, localName, qName, attributes);
		}	
			
		public Map<String,String> getStar(int id){
			// The int is turned back into a string for the lookup, so an id written as "007" in
			// the file is not found for 7; a missing id returns null.
			return stars.get(String.valueOf(id));
		}
 }
