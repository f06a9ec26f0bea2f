/*
 * Shows the result screen. The figure in the first slot block keeps moving through the game
 * scene's motion routines while the scores and two buttons are drawn over it. A touch on either
 * button stores the score and asks for the game or title scene.
 */
package jp.beltalio.Diet;

import javax.microedition.khronos.opengles.GL10;

//======================================================================
//=== エンディングクラス
//======================================================================
public class ScnEnd extends Game{
	//------------------------------------------------------------
	//--- 初期化
	//------------------------------------------------------------
	public void init(){
		//--------------- 名古屋のセッティング
		spr[0].ybas	= -1.7f;
		// ybas, set just above, is the height adjFootBase steers the waist toward. Only slots 0
		// and 1 have their rotations cleared here; the other parts keep whatever the previous
		// scene left.
		spr[0].zpos	= -3.0f;
		spr[0].xrot	= 0.0f;
		spr[0].yrot	= 0.0f;
		spr[0].zrot	= 0.0f;
		spr[1].xrot	= 0.0f;
		spr[1].yrot	= 0.0f;
		spr[1].zrot	= 0.0f;
		fatLv[0] = 1.5f;
		
		//--------------- BGM再生
		mBgm[0] = new SndBgm( mContext,R.raw.sousou4,false );
		mBgm[0].play();
		mBgm[0].volume( BGM_VOL );
		
		// With sttTm at 1, the first proc call plays mSe[SE_WARAU] at once, then again 300 calls later.
		// After that sttSts is 0 and it stays silent.
		sttSts = 2;
		sttTm  = 1;
		rCmd   = RCMD_APPC;
		endSts = 0;
	}
	//------------------------------
	//--- 処理
	//------------------------------
	public void proc(){
		sttTm--;
		if( sttTm == 0 ){
			sttTm = 300;
			if( sttSts != 0 ){
				sttSts--;
				mSe[SE_WARAU].play();
			}
		}
		//--------------- マリオ処理
		game.rotate();						//パーツの体の回転
		game.face();						//表情制御
		game.chgFaceDir();					//顔の方向制御
		game.fatCtrl();						//脂肪制御
	}
	//------------------------------
	//--- 描画
	//------------------------------
	public void draw( GL10 gl ){
		float col;
		
		//--------------- WELLDONE描画
		Draw.drawGraVerRect( gl,0.0f,0.0f,ZP,2.0f,4.0f,0,0.5f,1.0f,0.0f,0.0f,0.0f,1.0f );
		gl.glEnable( GL10.GL_DEPTH_TEST );
		Draw.ena3DLight( gl,1.0f,1.0f,1.0f );
		gl.glPushMatrix();
		
		//--------------- Mario描画
		mar.drawMario( gl,0 );
		
		gl.glPopMatrix();
		Draw.dis3DLight( gl );
		gl.glDisable( GL10.GL_DEPTH_TEST );
		Draw.drawImg( gl,TEX_RSLT,0.0f,0.0f,ZP,0,0,0,1.0f,1.0f,1.0f,1.0f,1.0f );
		
		//--------------- HIGH-SCORE描画
		func.drawHiScore( gl );
		
		//--------------- SCORE描画
		if( gLoc ){
			func.drawScoreZs( gl );
		}
		else{
			func.drawScoreZsEn( gl );
		}
		
		//--------------- Againボタン表示
		col = 1.0f;
		// endSts records which button was pressed and dims it to half brightness; init resets it
		// to 0.
		if( endSts == 1 ){
			col = 0.5f;
		}
		Draw.drawImg( gl,TEX_RPLY,-0.3f,-0.84999996f,ZP,0.0f,0.0f,0.0f,0.6f,col,col,col,1.0f );
		//--------------- タイトルボタン表示
		col = 1.0f;
		if( endSts == 2 ){
			col = 0.5f;
		}
		Draw.drawImg( gl,TEX_TITL,0.3f,-0.84999996f,ZP,0.0f,0.0f,0.0f,0.6f,col,col,col,1.0f );
	}
	//------------------------------
	//--- タッチ判定処理
	//------------------------------
	public void tchStt( float x,float y ){
		// 0.05-0.5 is evaluated as the double -0.45, so only touches in the lower band count, and
		// an x of exactly 0 hits neither button.
		if( y < 0.05f-0.5 ){
			if( x < -0.0f && x > -0.4f ){
				endSts = 1;
				mSe[SE_TOUCH].play();
				// With integer values this rounds the total down to a multiple of SCO_RTRY, for
				// example 1234 with 100 gives 1200, and it is set before putScore runs.
				bndSco = (totSco/SCO_RTRY)*SCO_RTRY;
				func.putScore();			//ハイスコア ＆ 名前の取得
				scn.setScene( SCN_GAME );
			}
			else if( x > 0.0f && x < 0.4f ){
				endSts = 2;
				mSe[SE_TOUCH].play();
				bndSco = (totSco/SCO_RTRY)*SCO_RTRY;
				func.putScore();			//ハイスコア ＆ 名前の取得
				scn.setScene( SCN_TITL );
			}
		}
	}
};
