/*
 * Builds the app's tabbed start screen. It inflates R.layout.main into the tab host's content
 * area, then adds three tabs that each open ListActivity with a different "top_id" extra ("1", "2"
 * or "3"), so one activity class shows the grade list, the brand list or the region list depending
 * on the tab.
 */
package com.ant.alltobacco;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TabHost;

public class AllTobaccoActivity extends TabActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabHost mHost = this.getTabHost();	//获取选项卡
        
        //创建新的视图文件并填充指定的布局文件
    	LayoutInflater.from(this).inflate(R.layout.main, mHost.getTabContentView(), true);  
    	//页卡内容
   		Intent dangci_intent = new Intent();
   		// The id is sent as a string because ListActivity reads it with getStringExtra and parses
   		// it, and only 1, 2 or 3 selects a list there.
   		dangci_intent.putExtra("top_id", "1");
   		dangci_intent.setClass(this, ListActivity.class);
   		mHost.addTab(mHost.newTabSpec("city")
   				.setIndicator("档次排名", this.getResources().getDrawable(R.drawable.dangci))
   				.setContent(dangci_intent));
   		
   		Intent pinpai_intent = new Intent();
   		pinpai_intent.putExtra("top_id", "2");
   		pinpai_intent.setClass(this, ListActivity.class);
   		mHost.addTab(mHost.newTabSpec("dress")
   				.setIndicator("品牌排名", this.getResources().getDrawable(R.drawable.pinpai))
   				.setContent(pinpai_intent));    		
   			
   		Intent chandi_intent = new Intent();
   		chandi_intent.putExtra("top_id", "3");
   		chandi_intent.setClass(this, ListActivity.class);
   		mHost.addTab(mHost.newTabSpec("valua")
   				.setIndicator("产地分类", this.getResources().getDrawable(R.drawable.chandi))
   				.setContent(chandi_intent));    		
   			
    }
}
