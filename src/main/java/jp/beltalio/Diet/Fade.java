/*
 * Fades the screen by drawing a full-screen black or white quad over everything, using the shared
 * spr[FADE_SPR] alpha. setFade picks the direction and the per-frame step, drawFade moves the
 * alpha one step and draws it once per frame, and chkFade reports when a fade in has ended.
 */
package jp.beltalio.Diet;

import javax.microedition.khronos.opengles.GL10;

//======================================================================
//=== フェードクラス
//======================================================================
public class Fade extends Game{
	//-----------------------------------------------
	//--- 性質
	//-----------------------------------------------
	private int   fMod;			//BLACK_IN, BLACK_OUT, WHITE_IN, WHITE_OUT
	private float fStp;			//1フレームのアルファ変化量

	//------------------------------
	//--- 初期化 (アルファ1.0: 最初は黒)
	//------------------------------
	public Fade(){
		// Starting at alpha 1 makes the first scene fade in from black.
		spr[FADE_SPR] = new Sprite();
		spr[FADE_SPR].alph = 1.0f;
	}
	//------------------------------
	//--- フェード開始
	//------------------------------
	public void setFade( int mode,float step ){
		fMod = mode;
		fStp = step;
	}
	//------------------------------
	//--- フェード描画 (毎フレーム)
	//------------------------------
	public void drawFade( GL10 gl ){
		float col;
		
		// Lands on exactly 1.0f and 0.0f, as ScnCtrl.procScene compares them.
		if( fMod == BLACK_OUT || fMod == WHITE_OUT ){
			spr[FADE_SPR].alph += fStp;
			if( spr[FADE_SPR].alph > 1.0f ){
				spr[FADE_SPR].alph = 1.0f;
			}
		}
		else{
			spr[FADE_SPR].alph -= fStp;
			if( spr[FADE_SPR].alph < 0.0f ){
				spr[FADE_SPR].alph = 0.0f;
			}
		}
		if( spr[FADE_SPR].alph > 0.0f ){
			// White is used for the WHITE modes and black otherwise; at alpha 0 nothing is drawn
			// at all.
			col = ( fMod == WHITE_IN || fMod == WHITE_OUT ) ? 1.0f : 0.0f;
			Draw.drawGraVerRect( gl,0.0f,0.0f,ZP,2.0f,3.0f,col,col,col,col,col,col,spr[FADE_SPR].alph );
		}
	}
	//------------------------------
	//--- フェードイン終了確認
	//------------------------------
	public boolean chkFade(){
		// Only a finished fade in counts; the end of a fade out is not reported here.
		return ( fMod == BLACK_IN || fMod == WHITE_IN ) && spr[FADE_SPR].alph == 0.0f;
	}
};
