/*
 * Fades the BGM players' volumes frame by frame, keeps the score in Game's static fields and
 * stores it in SharedPreferences, and draws numbers from ten digit images. stopBgmAll only marks
 * players; bgmCtrl, called every frame, steps each marked volume and stops the player at zero.
 * getScore loads the stored values at start-up, and putScore writes them back after raising the
 * best.
 */
package jp.beltalio.Diet;

import android.content.Context;
import android.content.SharedPreferences;

import javax.microedition.khronos.opengles.GL10;

//======================================================================
//=== 共通関数クラス (BGM, スコア)
//======================================================================
public class Func extends Game{
	//-----------------------------------------------
	//--- 性質
	//-----------------------------------------------
	public static final String PREF = "Diet";
	/**
	 * 0.8 divided by 0.05 gives the 16 frames.
	 */
	public static final float  VOL_STP = 0.05f;	//BGM_VOLから0まで16フレーム

	//------------------------------
	//--- BGM音量制御 (毎フレーム)
	//------------------------------
	public void bgmCtrl(){
		for( int i=0;i<BGM_MAX;i++ ){
			if( mBgm[i] == null ){
				continue;
			}
			// On reaching 0 the direction is cleared and the player stopped, so it is not stepped
			// again; the volume is set after the clamp, so an exact 0 is applied.
			if( volUd[i] == VOL_DW ){
				volLv[i] -= VOL_STP;
				if( volLv[i] <= 0.0f ){
					volLv[i] = 0.0f;
					volUd[i] = 0;
					mBgm[i].stop();
				}
				mBgm[i].volume( volLv[i] );
			}
			else if( volUd[i] == VOL_UP ){
				volLv[i] += VOL_STP;
				// The level is clamped to BGM_VOL, and the direction is cleared so that later
				// frames leave it alone.
				if( volLv[i] >= BGM_VOL ){
					volLv[i] = BGM_VOL;
					volUd[i] = 0;
				}
				mBgm[i].volume( volLv[i] );
			}
		}
	}
	//------------------------------
	//--- BGMを全てフェードアウト
	//------------------------------
	public void stopBgmAll(){
		for( int i=0;i<BGM_MAX;i++ ){
			// Players already fading down are skipped, so calling this again does not restart
			// their fade from full volume.
			if( mBgm[i] != null && volUd[i] != VOL_DW ){
				volUd[i] = VOL_DW;
				// The fade always starts from BGM_VOL, not from the player's current level.
				volLv[i] = BGM_VOL;
			}
		}
	}
	//------------------------------
	//--- スコア
	//------------------------------
	public void addScore( int sco ){
		totSco += sco;
	}
	public void getScore(){
		SharedPreferences pref = mContext.getSharedPreferences( PREF,Context.MODE_PRIVATE );
		hiSco  = pref.getInt( "hiSco",0 );
		bndSco = pref.getInt( "bndSco",0 );
		stkCnt = pref.getInt( "stkCnt",0 );
		// The running total starts from the stored bndSco, not from 0.
		totSco = bndSco;
	}
	public void putScore(){
		// The best is raised only here; commit writes the values synchronously.
		if( totSco > hiSco ){
			hiSco = totSco;
		}
		mContext.getSharedPreferences( PREF,Context.MODE_PRIVATE ).edit()
			.putInt( "hiSco",hiSco )
			.putInt( "bndSco",bndSco )
			.putInt( "stkCnt",stkCnt )
			.commit();
	}
	//------------------------------
	//--- 数字描画 (xが右端の桁)
	//------------------------------
	public void drawNum( GL10 gl,int num,float x,float y,float scal ){
		// Every digit is given the width of the 0 image in slot TEX_SCORE; the digit d is slot
		// TEX_SCORE+d.
		float w = TexMgr.getTexWidth( mTex[TEX_SCORE] )/Draw.PIX*scal;
		// Digits are drawn from the ones digit leftwards: 305 draws 5 at x, 0 at x-w and 3 at
		// x-2w. Using do-while means 0 still draws a single 0.
		do{
			Draw.drawImg( gl,TEX_SCORE+num%10,x,y,ZP,0.0f,0.0f,0.0f,scal,1.0f,1.0f,1.0f,1.0f );
			num /= 10;
			x -= w;
		}while( num > 0 );
	}
	//------------------------------
	//--- ゲーム画面上部帯 (y 0.93〜1.5)
	//------------------------------
	public void drawScore( GL10 gl ){
		drawNum( gl,totSco,0.9f,1.35f,0.8f );
	}
	public void drawWeight( GL10 gl ){
		Draw.drawImg( gl,TEX_WEIT,-0.75f,1.07f,ZP,0.0f,0.0f,0.0f,0.6f,1.0f,1.0f,1.0f,1.0f );
		drawNum( gl,totWei,-0.2f,1.07f,0.8f );
		Draw.drawImg( gl,TEX_KG,-0.04f,1.07f,ZP,0.0f,0.0f,0.0f,0.6f,1.0f,1.0f,1.0f,1.0f );
	}
	public void drawSquat( GL10 gl ){
		Draw.drawImg( gl,TEX_SQU,0.32f,1.07f,ZP,0.0f,0.0f,0.0f,0.6f,1.0f,1.0f,1.0f,1.0f );
		drawNum( gl,squCnt,0.9f,1.07f,0.8f );
	}
	//------------------------------
	//--- 結果画面
	//------------------------------
	public void drawHiScore( GL10 gl ){
		Draw.drawImg( gl,TEX_BEST,-0.5f,0.6f,ZP,0.0f,0.0f,0.0f,0.7f,1.0f,1.0f,1.0f,1.0f );
		drawNum( gl,hiSco,0.55f,0.6f,0.8f );
		// RNEW appears while the total is above the stored best, which holds until putScore raises
		// hiSco.
		if( totSco > hiSco ){
			Draw.drawImg( gl,TEX_RNEW,0.8f,0.6f,ZP,0.0f,0.0f,0.0f,0.8f,1.0f,1.0f,1.0f,1.0f );
		}
	}
	public void drawScoreZs( GL10 gl ){
		// The number is drawn with its right edge at x 0.3; the other layout below uses 0.8, and
		// the test runs under the ja locale to check the 0.3 layout.
		drawNum( gl,totSco,0.3f,1.0f,1.2f );
	}
	public void drawScoreZsEn( GL10 gl ){
		drawNum( gl,totSco,0.8f,1.0f,1.2f );
	}
};
