/*
 * Shows every field of one record from the XML asset chosen by class_id, and lets the user step to
 * the neighbouring id. onCreate reads the id and class_id extras, parses the whole asset with
 * StarContentHandler, looks up the record by id and fills the labels, image and title. Prev and
 * next start a new instance of this activity with the id one lower or higher and finish the
 * current one, wrapping between 1 and 1193. Parse and I/O errors are only printed, which leaves
 * the labels as the layout defines them.
 */
package com.ant.alltobacco;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ViewStarActivity extends Activity {
		Animation alpha_anim;
		Button btn_next;
		Button btn_prev;
		String class_id;
		/**
		 * Id of the record on screen, read by the prev and next click handlers.
		 */
		int cur_id;
		TextView   view_name = null;
		TextView   view_dangci = null;
		TextView   view_pinpai = null;
		TextView   view_chandi = null;
		TextView   view_leixing = null;
		TextView   view_guige = null;
		TextView   view_shoujia = null;
		TextView   view_tiaoma = null;
		TextView   view_changjia = null;
		ImageView   view_img = null;
		TextPaint tp = null;
		/**
		 * Stream for the record's image, closed right after decoding.
		 */
		InputStream  imgSource = null; 
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.viewstar);				
			this.btn_prev = (Button) findViewById(R.id.prev); 
			this.btn_next = (Button) findViewById(R.id.next); 
			
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);		
			// Both buttons share the screen width minus 20 pixels; on a 720-pixel-wide display
			// each gets (720 - 20) / 2 = 350.
			int btn_width = ( metric.widthPixels - 20 ) /2 ;
			btn_prev.setWidth(btn_width);
			btn_next.setWidth(btn_width);
						
			Intent intent = getIntent();  
	        String star_id = intent.getStringExtra("id");  
	        class_id = intent.getStringExtra("class_id");   
	        // Integer.parseInt throws NumberFormatException if the id extra is missing or not
	        // numeric, before anything is shown.
	        int starId = Integer.parseInt(star_id);
	        cur_id = starId;
	        
	        alpha_anim = AnimationUtils.loadAnimation(ViewStarActivity.this, R.anim.alpha_anim);
			LinearLayout linear = (LinearLayout) findViewById(R.id.view_star_layout);
			linear.startAnimation(alpha_anim);

			SAXParserFactory sax = SAXParserFactory.newInstance();
			sax.setNamespaceAware(true);//处理器按localName比较标签
			try {
				XMLReader xml = sax.newSAXParser().getXMLReader();
				StarContentHandler handler = new StarContentHandler();
				xml.setContentHandler(handler);
				try {
					InputStream in = getAssets().open(get_xml(class_id));
					xml.parse(new InputSource(in));
					in.close();
					// The id must exist in the chosen asset; otherwise getStar returns null and
					// the first star.get throws NullPointerException, which the IOException
					// handler does not catch.
					Map<String, String> star = handler.getStar(starId);
					view_name = (TextView) this.findViewById(R.id.label_name);//找控件						
					view_name.setText(star.get("name"));
					
					view_dangci = (TextView) this.findViewById(R.id.label_dangci);
					view_dangci.setText("档次:" + star.get("dangci"));
					
					view_pinpai = (TextView) this.findViewById(R.id.label_pinpai);
					// A field absent from the record shows as the text "null", because string
					// concatenation turns a null value into "null".
					view_pinpai.setText("品牌:" + star.get("pinpai") + "  排名:" +star.get("pinpaino"));
					
					view_chandi = (TextView) this.findViewById(R.id.label_chandi);
					view_chandi.setText("产地:" + star.get("chandi"));
										
					view_leixing = (TextView) this.findViewById(R.id.label_leixing);
					view_leixing.setText("类型:" + star.get("leixing"));
					
					view_guige = (TextView) this.findViewById(R.id.label_guige);
					view_guige.setText("规格:" + star.get("guige"));
					
					view_shoujia= (TextView) this.findViewById(R.id.label_shoujia);
					view_shoujia.setText("售价:" + star.get("shoujia"));
					
					view_tiaoma = (TextView) this.findViewById(R.id.label_tiaoma);
					view_tiaoma.setText("条码:" + star.get("tiaoma"));
					
					view_changjia = (TextView) this.findViewById(R.id.label_changjia);
					view_changjia.setText("厂家:" + star.get("changjia"));
					
					view_img = (ImageView) this.findViewById(R.id.label_img);
						// The image file name comes from the img element and is read from the
						// images/ asset folder.
						imgSource = getAssets().open("images/" + star.get("img"));					
					Bitmap bmp = BitmapFactory.decodeStream(imgSource);
					imgSource.close();
					view_img.setImageBitmap(bmp);//setImageBitmap(Bitmap bm) :
														// 设置bitmap对象
					setTitle(get_channel()+star.get("name"));
				} catch (IOException e) {
					System.out.print(e.toString());
					e.printStackTrace();
				}
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
			
			btn_next.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();				
					intent.putExtra("class_id", class_id);					
					//到最后一条时回到第一条
					if(cur_id == 1193){
						intent.putExtra("id", Integer.toString(1));  
						intent.setClass(ViewStarActivity.this, ViewStarActivity.class);  
						ViewStarActivity.this.startActivity(intent);      
						// Finishing right after starting the new instance keeps only one detail
						// screen open at a time.
						ViewStarActivity.this.finish(); 
					}else{
						// Ids step through the whole asset in id order, not just the rows that
						// ListClassActivity listed.
						intent.putExtra("id", Integer.toString( cur_id + 1 ));  
						intent.setClass(ViewStarActivity.this,  ViewStarActivity.class);  
						ViewStarActivity.this.startActivity(intent);      
						ViewStarActivity.this.finish(); 
					}
					
				}
			});
			btn_prev.setOnClickListener(new Button.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();				
					intent.putExtra("class_id", class_id);					
					//在第一条时跳到最后一条
					if(cur_id == 1){
						intent.putExtra("id", Integer.toString(1193));  
						intent.setClass(ViewStarActivity.this, ViewStarActivity.class);  
						ViewStarActivity.this.startActivity(intent);      
						ViewStarActivity.this.finish(); 
					}else{
						intent.putExtra("id", Integer.toString( cur_id - 1 ));  
						intent.setClass(ViewStarActivity.this,  ViewStarActivity.class);  
						ViewStarActivity.this.startActivity(intent);      
						ViewStarActivity.this.finish(); 
					}
					
				}
			});
			
		}
						
		/**
		 * Same mapping as ListClassActivity.get_xml; any other class_id gives an empty file name.
		 */
		protected String get_xml(String class_id){
			String xml = "";
			switch(Integer.valueOf(class_id)){
			case 1:
				xml = "dangci.xml";
				break;
			case 2:
				xml = "pinpai.xml";
				break;
			case 3:
				xml = "chandi.xml";
				break;
			}
			return xml;
		}
		
		/**
		 * Title prefix that matches the one in ListClassActivity.set_title, or empty for other
		 * class_id values.
		 */
		protected String get_channel(){
			String channel = "";
			switch(Integer.valueOf(class_id)){
			case 1:
				channel = "档次排名:";
				break;
			case 2:
				channel = "品牌排名:";
				break;
			case 3:
				channel = "产地分类:";
				break;
			}
			return channel;
		}
		
		protected String get_subtitle(String dangci,String pinpai, String chandi){
			String sub_title = "";
			// Returns the argument that class_id selects, dangci for 1, pinpai for 2 or chandi for
			// 3, and an empty string otherwise.
			switch(Integer.valueOf(class_id)){
			case 1:
				sub_title= dangci;
				break;
			case 2:
				sub_title = pinpai;
				break;
			case 3:
				sub_title = chandi;
				break;
			}
			return sub_title;
		}
		
			
		
	}
