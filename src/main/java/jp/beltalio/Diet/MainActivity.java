/*
 * Hosts the game. onCreate builds Game, loads the stored score, sets the Japanese-locale flag and
 * shows a GL view driven by MyRender. Touches are turned from pixels into world units and passed
 * to Game. Accelerometer events count squats, but only in the game scene. A 100 ms poll on the
 * main thread carries out the commands the game leaves in Game.rCmd, such as finishing or showing
 * ads.
 */
package jp.beltalio.Diet;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

//======================================================================
//=== 起動アクティビティ
//======================================================================
public class MainActivity extends Activity implements SensorEventListener{
	//-----------------------------------------------
	//--- 性質
	//-----------------------------------------------
	public static final float SQU_DIP  = 7.0f;		//しゃがむ (m/s2 未満)
	public static final float SQU_PUSH = 12.5f;		//立つ (m/s2 超え)
	public static final long  SQU_TM   = 500;		//1回の最短時間 (ms)
	public static final int   STK_MAX  = 10;

	private Game        game;
	private SurfaceView view;
	private SensorManager sMgr;
	/**
	 * The main looper runs chkCmd on the UI thread, where finish and Ads are called.
	 */
	private final Handler hnd = new Handler( Looper.getMainLooper() );
	private final Runnable poll = new Runnable(){
		public void run(){
			chkCmd();
			// The poll re-posts itself every 100 ms until onDestroy removes it.
			hnd.postDelayed( this,100 );
		}
	};

	//------------------------------
	//--- 生成
	//------------------------------
	@Override
	protected void onCreate( Bundle bundle ){
		super.onCreate( bundle );
		game = new Game( this );
		Game.func.getScore();
		// gLoc is true only when the first configured locale's language is Japanese.
		Game.gLoc = getResources().getConfiguration().getLocales().get( 0 ).getLanguage().equals( "ja" );
		view = new SurfaceView( this );
		view.setRenderer( new MyRender() );
		setContentView( view );
		sMgr = (SensorManager)getSystemService( Context.SENSOR_SERVICE );
		hnd.postDelayed( poll,100 );
	}
	@Override
	protected void onDestroy(){
		hnd.removeCallbacks( poll );
		super.onDestroy();
	}
	//------------------------------
	//--- 再開・中断
	//------------------------------
	@Override
	protected void onResume(){
		super.onResume();
		view.onResume();
		game.myResume();
		// The sensor is registered only while the activity is resumed.
		sMgr.registerListener( this,sMgr.getDefaultSensor( Sensor.TYPE_ACCELEROMETER ),SensorManager.SENSOR_DELAY_GAME );
	}
	@Override
	protected void onPause(){
		super.onPause();
		view.onPause();
		game.myPause();
		sMgr.unregisterListener( this );
	}
	//------------------------------
	//--- タッチ (ピクセルからワールド座標へ)
	//------------------------------
	@Override
	public boolean onTouchEvent( MotionEvent e ){
		// The 2:3 area spans x -1..1 and y 1.5..-1.5; GL's y offset counts from the bottom.
		float x = ( e.getX() - Game.mSofX ) / Game.mScrW * 2.0f - 1.0f;
		// view.getHeight() - mSofY - mScrH is the gap above the area, in pixels. For a view 800
		// high with a 720-high area and mSofY 40, a touch at y 40 gives 1.5 and one at y 760 gives
		// -1.5; a touch at x mSofX gives -1.
		float y = 1.5f - ( e.getY() - ( view.getHeight() - Game.mSofY - Game.mScrH ) ) / Game.mScrH * 3.0f;
		switch( e.getActionMasked() ){
		case MotionEvent.ACTION_DOWN:
			Game.myTchStt( x,y );
			break;
		case MotionEvent.ACTION_MOVE:
			Game.myTchMove( x,y );
			break;
		case MotionEvent.ACTION_UP:
			Game.myTchEnd();
			break;
		}
		return true;
	}
	//------------------------------
	//--- スクワット計測 (しゃがんで立つと1回)
	//------------------------------
	@Override
	public void onSensorChanged( SensorEvent e ){
		// The raw values are kept on every event, even outside the game scene.
		Game.accX = e.values[0];
		Game.accY = e.values[1];
		Game.accZ = e.values[2];
		if( Game.gScn != Game.SCN_GAME ){
			return;
		}
		// Using the magnitude makes the count work however the phone is held.
		float len = (float)Math.sqrt( Game.accX*Game.accX + Game.accY*Game.accY + Game.accZ*Game.accZ );
		// squSts 0 waits for a dip below SQU_DIP; squSts 1 waits for a push above SQU_PUSH. One
		// dip followed by one push is a squat.
		if( Game.squSts == 0 ){
			if( len < SQU_DIP ){
				Game.squSts = 1;
			}
		}
		else if( len > SQU_PUSH ){
			Game.squSts = 0;
			long now = SystemClock.uptimeMillis();
			// A push within 500 ms of the last counted squat still resets squSts but is not
			// counted, and squTm keeps the time of the last counted one.
			if( now - Game.squTm >= SQU_TM ){
				Game.squCnt++;
				// stkCnt stops at 10, while squCnt keeps growing.
				if( Game.stkCnt < STK_MAX ){
					Game.stkCnt++;
				}
				Game.squTm = now;
			}
		}
	}
	@Override
	public void onAccuracyChanged( Sensor sensor,int accuracy ){
	}
	//------------------------------
	//--- ゲームからの命令
	//------------------------------
	private void chkCmd(){
		switch( Game.rCmd ){
		case Game.RCMD_ERX:
			finish();
			break;
		case Game.RCMD_FEAT:
		case Game.RCMD_APPC:
			Ads.show( Game.rCmd );
			break;
		case Game.RCMD_RANK:
			Ads.rank( Game.hiSco );
			break;
		}
		// The command is cleared after each poll, so each one acts only once; values not listed in
		// the switch are dropped.
		Game.rCmd = 0;
	}
};
