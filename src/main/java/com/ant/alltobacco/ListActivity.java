/*
 * Shows one of three fixed lists of tobacco entries with pictures, chosen by the "top_id" string
 * extra, and opens ListClassActivity for the row the user taps. onCreate parses the id, keeps it
 * in top_id, fades in the layout and binds the result of getData to the ListView through a
 * SimpleAdapter whose ViewBinder puts Bitmap values into ImageViews. getData builds all three
 * lists on every call, loading each picture from the assets through getBmp, then returns the one
 * that matches the id. The click listener calls getData again with the stored top_id and reads the
 * tapped row's name by position, so both calls must produce their lists in the same order.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListActivity extends Activity {
	/**
	 * Fade animation loaded from R.anim.alpha_anim in onCreate and played once on the root layout.
	 */
	Animation alpha_anim;
	/**
	 * Number of the list being shown (1, 2 or 3), copied from the intent in onCreate so the click
	 * listener, which runs later, can rebuild the same list.
	 */
	int top_id = 0;
    /**
     * Last bitmap decoded by getBmp, kept across calls so that a failed load hands back the
     * previous picture; it stays null if the first load in this activity fails.
     */
    Bitmap bmp = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView has to run before the findViewById calls below, which find nothing until
		// the layout is set.
		setContentView(R.layout.listview);
		
    	// getStringExtra gives null when the extra is missing, and Integer.parseInt throws
    	// NumberFormatException for null or non-numeric text, so the caller must always send a
    	// number.
    	String strId = this.getIntent().getStringExtra("top_id");  
    	int id = Integer.parseInt(strId); 
    	// The local id is passed straight to getData, while the field copy serves the click
    	// listener after onCreate has returned.
    	top_id = id;
		alpha_anim = AnimationUtils.loadAnimation(this, R.anim.alpha_anim);
    	LinearLayout linear = (LinearLayout) findViewById(R.id.layout_main);
    	// The animation runs on the whole R.id.layout_main container, so the list fades in
    	// together with everything else in that layout.
    	linear.startAnimation(alpha_anim);
		// Each row maps the entry's "name" value to R.id.star_name and its "img" value to
		// R.id.star_img. The default SimpleAdapter binding for an ImageView only handles resource
		// ids or strings, so the Bitmap values need the binder set below.
		ListView listview = (ListView)findViewById(R.id.toplistview);
		// 设置为适配器适配数据。
		SimpleAdapter simpleAdapter = new SimpleAdapter(this,
						getData(id),
						R.layout.list,
						new String[] {"name","img"},
						new int[] {R.id.star_name,R.id.star_img});
		// Rows are bound when the list is laid out, which happens after onCreate returns, so
		// setting the binder after setAdapter still covers the first rows drawn.
		listview.setAdapter(simpleAdapter);	
		simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {  
			   @Override  
			   public boolean setViewValue(View view, Object data,  
			     String textRepresentation) {  
			    // 判断是否为我们要处理的对象  
			    if(view instanceof ImageView && data instanceof Bitmap){  
			     ImageView iv = (ImageView) view;  
			     Bitmap bm = (Bitmap) data;  
			     iv.setImageBitmap(bm);  
			     return true;  
			    }else{  
			     return false;  
			    }  
			   }   
		    });   
							
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {					
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {													
					// The whole list is rebuilt, including every picture, just to read one name.
					// position indexes the same order the adapter shows, because getData always
					// adds entries in a fixed order.
					List<Map<String, Object>> top_list = getData(top_id);			
					// get returns Object, so String.valueOf turns the stored name into a String; a
					// row without a name would become the text "null".
					String name = String.valueOf(top_list.get(position).get("name"));
					Intent intent = new Intent();
					intent.putExtra("name", name);
					// class_id carries the tab's list number (1, 2 or 3) as a string, not the
					// entry's own "id" value, so ListClassActivity receives the display name plus
					// the list it came from.
					intent.putExtra("class_id", String.valueOf(top_id));
					intent.setClass(ListActivity.this, ListClassActivity.class);
					ListActivity.this.startActivity(intent);   			
			}
		});
	}
	
	// 绑定名称数据
	protected List<Map<String, Object>> getData(int id) {
		// All three lists are built on each call, so every picture is decoded even for the two
		// lists that are thrown away. list stays null unless the switch at the end matches.
		List<Map<String, Object>> list = null;
		// 档次排名
        List<Map<String, Object>> list_1 =new ArrayList<Map<String, Object>>();
        // Each entry map holds a display "name", a numeric "id" and an "img" Bitmap. name_1 is
        // replaced by a new HashMap before each entry, because reusing one map would make every
        // row show the values put last.
        Map<String, Object> name_1 = new HashMap<String, Object>();
        name_1.put("name", "顶级烟（1000元以上/条）");
        name_1.put("id", 1);
        // getBmp is called while the list is being built, so a missing asset here reuses whatever
        // picture was decoded just before it.
        name_1.put("img",getBmp("10001.jpg"));
        list_1.add(name_1);
        
        name_1 = new HashMap<String, Object>();
        name_1.put("name", "高档烟（500元-999元/条）");
        name_1.put("id", 11);
        name_1.put("img",getBmp("10003.jpg"));
        list_1.add(name_1);
        
        name_1 = new HashMap<String, Object>();
        name_1.put("name", "中档烟（150元-499元/条）");
        name_1.put("id",  21);
        name_1.put("img",getBmp("10167.jpg"));
        list_1.add(name_1);
        
        name_1 = new HashMap<String, Object>();
        name_1.put("name", "普通烟（50元-149元/条）");
        name_1.put("id", 31);
        name_1.put("img",getBmp("10299.jpg"));
        list_1.add(name_1);

		// 品牌排名
        List<Map<String, Object>> list2 =new ArrayList<Map<String, Object>>();
		// Brand entries have only "name" and "img" and no "id" key; the rank number is written
		// into the name text itself, for example "1." for the first entry.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("name", "1.五叶（典藏罐装）");
		map.put("img",getBmp("10172.jpg"));
        // The rows appear in the order they are added, so inserting or removing an entry shifts
        // the positions the click listener reads.
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "2.黄鹤楼（忠诚）");
		map.put("img",getBmp("10021.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "3.中华（大中华）");
		map.put("img",getBmp("10008.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "4.七匹狼（大通仙）");
		map.put("img",getBmp("10016.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "5.芙蓉王（钻石）");
		map.put("img",getBmp("10072.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "6.冬虫夏草（塑盒）");
		map.put("img",getBmp("10089.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "7.熊猫（典藏版）");
		map.put("img",getBmp("10007.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "8.玉溪（硬庄园16支）");
		map.put("img",getBmp("10092.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "9.苏烟（铂晶）");
		map.put("img",getBmp("10012.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "10.苏烟（天星）");
		map.put("img",getBmp("10011.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "11.白沙（和天下）");
		map.put("img",getBmp("10071.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "12.黄山（硬经典皖烟）");
		map.put("img",getBmp("10112.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "13.云烟（软礼印象）");
		map.put("img",getBmp("10088.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "14.利群（软富春山居）");
		map.put("img",getBmp("10013.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "15.金圣（盛世典藏）");
		map.put("img",getBmp("10018.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "16.帝豪（金硬黄）");
		map.put("img",getBmp("10900.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "17.红河（道）");
		map.put("img",getBmp("10087.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "18.红双喜（吉祥龙凤）");
		map.put("img",getBmp("10321.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "19.赣（珍品）");
		map.put("img",getBmp("10851.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "20.金桥（硬金）");
		map.put("img",getBmp("10831.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "21.兰州（飞天）");
		map.put("img",getBmp("10202.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "22.牡丹（硬白）");
		map.put("img",getBmp("10726.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "23.小熊猫（软清和风）");
		map.put("img",getBmp("11135.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "24.南京（硬珍品）");
		map.put("img",getBmp("10102.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "25.南京（九五）");
		map.put("img",getBmp("10010.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "26.真龙（巴马天成）");
		map.put("img",getBmp("10076.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "27.黄金叶（天叶）");
		map.put("img",getBmp("10020.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "28.双喜（硬盛世好日子）");
		map.put("img",getBmp("10073.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "29.红杉树（林）");
		map.put("img",getBmp("10751.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "30.中南海（超1流）");
		map.put("img",getBmp("10009.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "31.天子（黄）");
		map.put("img",getBmp("10083.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "32.娇子（硬黄天子）");
		map.put("img",getBmp("10078.jpg"));
        list2.add(map);
        
        
		map = new HashMap<String, Object>();
		map.put("name", "33.龙凤呈祥（喜庆香烟）新");
		map.put("img",getBmp("11051.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "34.将军（天元）");
		map.put("img",getBmp("10124.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "35.哈德门（纯香）");
		map.put("img",getBmp("10884.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "36.钻石（软景泰1902）");
		map.put("img",getBmp("10002.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "37.泰山（佛光）");
		map.put("img",getBmp("10019.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "38.好猫（非常）");
		map.put("img",getBmp("10200.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "39.阿诗玛（软）");
		map.put("img",getBmp("11178.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "40.贵烟（盛世）");
		map.put("img",getBmp("10086.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "41.红梅（硬虹）");
		map.put("img",getBmp("11170.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "42.大红鹰（软F1）");
		map.put("img",getBmp("10111.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "43.猴王（采）");
		map.put("img",getBmp("11194.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "44.皖烟（经典软盒）");
		map.put("img",getBmp("10116.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "45.好日子（盛世）");
		map.put("img",getBmp("10075.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "46.黄果树（佳品遵义）");
		map.put("img",getBmp("11082.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "47.狮牌（小号5支）");
		map.put("img",getBmp("10299.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "48.石狮（蓝菲律宾）");
		map.put("img",getBmp("10828.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "49.延安（硬）");
		map.put("img",getBmp("11191.jpg"));
        list2.add(map);
        
		map = new HashMap<String, Object>();
		map.put("name", "50.长白山（香魁）");
		map.put("img",getBmp("10005.jpg"));
        list2.add(map);

		// 产地分类
        List<Map<String, Object>> list3 =new ArrayList<Map<String, Object>>();
        // Region entries again carry name, id and img, and their order here is the order shown on
        // screen and used by the click listener.
        Map<String, Object> name_3 = new HashMap<String, Object>();
        name_3.put("name", "安徽");
        name_3.put("id", 1);
        name_3.put("img",getBmp("10112.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "川渝");
        name_3.put("id", 19);
        name_3.put("img",getBmp("10813.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "福建");
        name_3.put("id", 47);
        name_3.put("img",getBmp("10016.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "甘肃");
        name_3.put("id", 91);
        name_3.put("img",getBmp("10202.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "港澳台");
        name_3.put("id", 148);
        name_3.put("img",getBmp("10321.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "广东");
        name_3.put("id", 157);
        name_3.put("img",getBmp("10073.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "广西");
        name_3.put("id", 190);
        name_3.put("img",getBmp("10537.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "贵州");
        name_3.put("id", 228);
        name_3.put("img",getBmp("10086.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "海南");
        name_3.put("id", 241);
        name_3.put("img",getBmp("10314.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "河北");
        name_3.put("id", 253);
        name_3.put("img",getBmp("10212.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "河南");
        name_3.put("id", 263);
        name_3.put("img",getBmp("10255.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "黑龙江");
        name_3.put("id",263);
        name_3.put("img",getBmp("10361.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "湖北");
        name_3.put("id", 263);
        name_3.put("img",getBmp("10024.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "湖南");
        name_3.put("id", 263);
        name_3.put("img",getBmp("10282.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "吉林");
        name_3.put("id", 263);
        name_3.put("img",getBmp("10096.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "江苏");
        name_3.put("id", 263);
        name_3.put("img",getBmp("10231.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "江西");
        name_3.put("id", 263);
        name_3.put("img",getBmp("10446.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "进口");
        name_3.put("id", 263);
        name_3.put("img",getBmp("10326.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "辽宁");
        name_3.put("id", 263);
        name_3.put("img",getBmp("10612.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "内蒙古");
        name_3.put("id", 263);
        name_3.put("img",getBmp("10598.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "山东");
        name_3.put("id", 263);
        name_3.put("img",getBmp("10251.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "陕西");
        name_3.put("id", 263);
        name_3.put("img",getBmp("10315.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "上海");
        name_3.put("id", 263);
        name_3.put("img",getBmp("10217.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "云南");
        name_3.put("id", 263);
        name_3.put("img",getBmp("10197.jpg"));
        list3.add(name_3);
        
        name_3 = new HashMap<String, Object>();
        name_3.put("name", "浙江");
        name_3.put("id", 263);
        name_3.put("img",getBmp("10237.jpg"));
        list3.add(name_3);

		// 1 returns the grade list, 2 the brand list and 3 the region list. There is no default
		// case, so any other id returns null; for example, a "top_id" of "4" yields null both in
		// onCreate and in the click listener.
		switch(id){
			case 1:
				list = list_1;
				break;
			case 2:
				list = list2;
				break;
			case 3:
				list = list3;
				break;
		}
		return list;
	}
	
    // 读取失败时返回上一次成功读取的图片
    protected Bitmap getBmp(String imgname){
        // Each call opens "images/" plus the given file name from the app's assets and decodes it
        // into a Bitmap.
        try {
            InputStream is = getAssets().open("images/"+imgname);
            // BitmapFactory.decodeStream returns null when the data cannot be decoded, and that
            // null is stored in bmp and returned, so the next failed open also returns null.
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The result therefore depends on call order: the same file name can yield its own picture
        // or, if its asset cannot be opened, the picture decoded by the previous call.
        return bmp;
    }

}
