/*
 * Shows a filtered, numbered list of records read from an XML asset, and opens a detail screen
 * when a row is tapped. onCreate reads the class_id and name extras. getData then parses the asset
 * chosen by class_id through get_list_by_xml and ListContentHandler, keeps only rows whose dangci,
 * pinpaino or chandi field equals name, and numbers them. The same class_id picks the asset file,
 * the adapter keys and the title prefix, so it must be a numeric string; values other than 1 to 3
 * match nothing. The name field is shared state: getData may shorten it, and set_title reads it
 * afterwards.
 */
package com.ant.alltobacco;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

   public class ListClassActivity extends Activity {

	Animation alpha_anim;
	int star_id = 0;
	/**
	 * Single bitmap slot shared by get_bmp and getData; get_bmp recycles whatever it holds before
	 * decoding the next image into it.
	 */
	Bitmap bmp = null;
	String name  = "";
	String class_id = "";
	String[] from = {};
	
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.listview);
			Intent intent = getIntent();  
	        class_id = intent.getStringExtra("class_id");  
	        name  = intent.getStringExtra("name");
	        
	        alpha_anim = AnimationUtils.loadAnimation(ListClassActivity.this,
	                R.anim.alpha_anim);
			LinearLayout linear = (LinearLayout) findViewById(R.id.layout_main);
			linear.startAnimation(alpha_anim);
			
			// 得到指定的ListView
			ListView listView = (ListView) findViewById(R.id.toplistview);
			// 为ListView设置数据,这里要用到适配器了
			SimpleAdapter adapter = new SimpleAdapter(this, getData(),
					R.layout.toplist, get_fields(), new int[] { R.id.star_name });
			listView.setAdapter(adapter);

			adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
				// Returning false lets SimpleAdapter fall back to its default binding, such as
				// setting text on a TextView, so only a Bitmap bound to an ImageView is handled
				// here.
				public boolean setViewValue(View v, Object o, String textRe) {
					boolean isBind = false;
					//数据是Bitmap时直接放入ImageView中
					if (v instanceof ImageView && o instanceof Bitmap) {
						ImageView iv = (ImageView) v;
						Bitmap bmp = (Bitmap) o;
						iv.setImageBitmap(bmp);
						isBind = true;
					}
					return isBind;
				}
			});
			
			
			
			listView.setOnItemClickListener(new OnItemClickListener(){  
			    @Override  
			    public void onItemClick(AdapterView<?> parent, View view, int pos,  
			            long rowId) {  
			        //这个是获取这一行的值的  
			        List<Map<String, Object>> data = getData();   //调一下他的data
			        // getData runs again here instead of reading the adapter, so the asset is
			        // parsed a second time; positions still line up because the same file and
			        // filter give the same order.
			        String id = String.valueOf(data.get(pos).get("id") ) ;//再把id的具体值拿出来 
			        
			        Intent intent = new Intent();  
			        intent.putExtra("id", id);  
			        intent.putExtra("class_id", class_id);
			        intent.setClass(ListClassActivity.this, ViewStarActivity.class);  
			        ListClassActivity.this.startActivity(intent);  
			    }  
			});
			 // Called after getData, so the title shows name after any shortening done for
			 // class_id 2.
			 set_title();  
		}
	
		protected List<Map<String, Object>> getData() {//筛选出匹配的行并编号
			
			 // Each call parses afresh, so the returned maps are new objects; Integer.valueOf
			 // below throws NumberFormatException when class_id is null or not numeric.
			 List<Map<String, Object>> xml_list = get_list_by_xml();
			 List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();//得一个列表把这些结果存起来
			 int number = 1;
			 String[] split_name;
			 Boolean equal = false;
			 for(int i = 0;i<xml_list.size();i++ ){
				 equal = false;
				 Map<String, Object> map = xml_list.get(i);
				//如果class_id是1，就把对应的name和dangci拿出来比较
				switch(Integer.valueOf(class_id)){
				case 1:
					equal = name.equals( String.valueOf( map.get("dangci") ) );
					break;
				case 2:
					 // Only the part before the first dot is compared, and the name field itself
					 // is overwritten; for example "12.XYZ" becomes "12" and matches rows whose
					 // pinpaino is "12", and a later call splits "12" again and leaves it as is.
					 split_name = name.split("\\.");
					name = split_name[0];//去掉名字里的小数点
					equal = name.equals( String.valueOf( map.get("pinpaino") ) );
					break;
				case 3:
					equal = name.equals( String.valueOf( map.get("chandi") ) );
					break;
				}
				if(equal == true){
					// Numbers follow match order: the first match named "A" becomes "1.A", the
					// next match named "B" becomes "2.B".
					map.put("name", number+"."+map.get("name"));//名字前加上序号
					map.put("dangci", map.get("dangci"));
					map.put("pinpai", map.get("pinpai"));
					list.add( map );
					recycle(bmp);
					number++;
				}
			 }
			 
			 return list;  
		}
		
		/**
		 * Returns an empty list when the parser can't be built or the asset can't be read or parsed.
		 * Errors are only printed.
		 */
		protected List<Map<String, Object>> get_list_by_xml(){
			SAXParserFactory sax = SAXParserFactory.newInstance();
			sax.setNamespaceAware(true);//处理器按localName比较标签
			XMLReader xml;
			try {
				xml = sax.newSAXParser().getXMLReader();
				// A new handler per call, so the returned list holds only the records from this
				// parse.
				ListContentHandler handler =  new ListContentHandler();
				xml.setContentHandler(handler);
				try {
					// get_xml picks dangci.xml, pinpai.xml or chandi.xml for class_id 1, 2 or 3.
					InputStream in = getAssets().open( get_xml(class_id) );
					xml.parse( new InputSource( in ) );
					in.close();
					return handler.get_list();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}						
			return new ArrayList<Map<String, Object>>();
		}
	
		protected Bitmap get_bmp(String imgname){
			try {
				if(bmp!=null&&!bmp.isRecycled()){//判断图片是否存在并释放资源
					bmp.recycle();//把bmp原先拿来储存图片的内存所占的空间清空
				}
				// Images are read by file name from the images/ asset folder; if opening fails,
				// the exception is printed and whatever bmp already held is returned.
				bmp = BitmapFactory.decodeStream( getAssets().open("images/"+imgname) );				
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bmp;
		}
		
		protected String[] get_fields(){
			// Stays null for a class_id outside 1 to 3.
			String[] f = null ;
			switch(Integer.valueOf(class_id)){
			case 1:
				f = new String[] { "name" };
				break;
			case 2:
				f = new String[] { "name" };
				break;
			case 3:
				f = new String[] { "name" };
				break;
			}
			return f;
		}
		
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
		
	
		private void recycle( Bitmap b ){
			   // Skips null and already-recycled bitmaps, so repeated calls with the same bitmap
			   // recycle it only once.
			   if( b!= null && !b.isRecycled() ){
				      b.recycle();
				   }
			   }            
		
		protected void set_title(){
			// The title is a prefix chosen by class_id followed by name; any other class_id leaves
			// the title unchanged.
			switch(Integer.valueOf(class_id)){
			case 1:
				setTitle("档次排名:"+name);
				break;
			case 2:
				setTitle("品牌排名:"+name);
				break;
			case 3:
				setTitle("产地分类:"+name);
				break;
			}
		}
						
		 
	}
