/*
 * Two-page manual. Page 0 draws a still image; the first touch moves to page 1, where proc
 * animates figure 0 doing squats in front of a second image, and the next touch asks for the title
 * scene. The squat is a set of per-part state machines in flg0 sharing the pose[mx] bitmask, and
 * all four bits must be set before any leg starts moving.
 */
package jp.beltalio.Diet;

import javax.microedition.khronos.opengles.GL10;

//======================================================================
//=== マニュアルクラス
//======================================================================
public class ScnManu extends Game{
	//------------------------------------------------------------
	//--- 初期化
	//------------------------------------------------------------
	public void init(){
		//--------------- MarDtをセッティング
		if( SysFunc.fRand() < 0.5f ){
			// Picks one of two part tables at random and tags the sprites with mode 1 or 2.
			mar.initMario( 0,1,MarDt.manDt );
		}
		else{
			mar.initMario( 0,2,MarDt.galDt );
		}
		//--------------- 座標を消去
		for( int j=0;j<PCNT;j++ ){
			spr[j].xrot = 0.0f;
			spr[j].yrot = 0.0f;
			spr[j].zrot = 0.0f;
			spr[j].flg0 = 0;
			spr[j].flg1 = 0;
			spr[j].tim0 = 0.0f;
			spr[j].tim1 = 0.0f;
		}
		spr[0].ypos = -0.33f;
		// ybas and both foot heights start equal at -2.0, so adjFootBase's first correction is
		// zero.
		spr[0].ybas = -2.0f;
		spr[14].ytmt = -2.0f;
		spr[18].ytmt = -2.0f;
		spr[0].xpos	= 0.0f;
		spr[0].zpos	= -10.0f;
		spr[4].zrot	= -0.05f;
		spr[8].zrot	= 0.05f;
		actId[0] = 1;							//スクワット
		fatLv[0] = 0.7f;						//脂肪Sx2
		manuPg = 0;
	}
	//------------------------------------------------------------
	//--- マリオ-スクワット
	//------------------------------------------------------------
	public void actSqu(){
		// Reads mx and ix as set by proc. Slots ix+12/13 and ix+16/17 are the leg pairs, and
		// ix+4/5 and ix+8/9 the arm pairs, with flg0 kept on the first slot of each pair.
		comp = true;
		
		//------------------------------
		//--- 左膝を上げる
		//------------------------------
		switch( spr[ix+14-2].flg0 ){
		case 0:
			//--------------- 体を傾ける
			if( comp == true ){
				pose[mx] |= 0x1;
				if( pose[mx] == 0xF ){
					spr[ix+14-2].flg0 = 1;
				}
			}
		break;
		// Leg cycle: the upper slot turns by one step and the lower by twice that in reverse. It
		// moves fast down to -0.15, slowly on to -0.2, then back past 0, taking about 30, 25 and
		// 29 calls.
		case 1:
			spr[ix+14-2].xrot -= 0.005f;
			spr[ix+14-1].xrot += 0.01f;
			if( spr[ix+14-2].xrot < -0.15f ){
				spr[ix+14-2].flg0 = 2;
			}
		break;
		case 2:
			spr[ix+14-2].xrot -= 0.002f;
			spr[ix+14-1].xrot += 0.004f;
			if( spr[ix+14-2].xrot < -0.2f ){
				spr[ix+14-2].flg0 = 3;
			}
		break;
		case 3:
			spr[ix+14-2].xrot += 0.0069999998f;
			spr[ix+14-1].xrot -= 0.0139999995f;
			if( spr[ix+14-2].xrot > 0.0f ){
				spr[ix+14-2].flg0 = 1;
			}
		break;
		}
		
		//------------------------------
		//--- 右膝を上げる
		//------------------------------
		switch( spr[ix+18-2].flg0 ){
		case 0:
			//--------------- 体を傾ける
			comp = true;
			if( comp == true ){
				pose[mx] |= 0x2;
				if( pose[mx] == 0xF ){
					spr[ix+18-2].flg0 = 1;
				}
			}
		break;
		case 1:
			spr[ix+18-2].xrot -= 0.005f;
			spr[ix+18-1].xrot += 0.01f;
			if( spr[ix+18-2].xrot < -0.15f ){
				spr[ix+18-2].flg0 = 2;
			}
		break;
		case 2:
			spr[ix+18-2].xrot -= 0.002f;
			spr[ix+18-1].xrot += 0.004f;
			if( spr[ix+18-2].xrot < -0.2f ){
				spr[ix+18-2].flg0 = 3;
			}
		break;
		case 3:
			spr[ix+18-2].xrot += 0.0069999998f;
			spr[ix+18-1].xrot -= 0.0139999995f;
			if( spr[ix+18-2].xrot > 0.0f ){
				spr[ix+18-2].flg0 = 1;
			}
		break;
		}
		
		//------------------------------
		//--- 左腕を伸ばす
		//------------------------------
		comp = true;
		// An arm sets its bit only once setPose has brought xrot exactly to the target, while legs
		// set theirs on their first call, so 0xF means both arms are in place.
		if( spr[ix+6-2].flg0 == 0 ){
			spr[ix+6-1].xrot = game.setPose( spr[ix+6-1].xrot,-0.3f );
			if( spr[ix+6-1].xrot != -0.3f ){
				comp = false;
			}
			if( comp == true ){
				pose[mx] |= 0x4;
				if( pose[mx] == 0xF ){
					spr[ix+6-2].flg0 = 1;
				}
			}
		}
		
		//------------------------------
		//--- 右腕を伸ばす
		//------------------------------
		comp = true;
		if( spr[ix+10-2].flg0 == 0 ){
			spr[ix+10-1].xrot = game.setPose( spr[ix+10-1].xrot,-0.1f );
			if( spr[ix+10-1].xrot != -0.1f ){
				comp = false;
			}
			if( comp == true ){
				pose[mx] |= 0x8;
				if( pose[mx] == 0xF ){
					spr[ix+10-2].flg0 = 1;
				}
			}
		}
	}
	//------------------------------------------------------------
	//--- マリオアクション処理
	//------------------------------------------------------------
	public void actMarSqu(){
		comp = true;
		
		// Case 0 eases every part below 20 except 2 toward zero and leaves the waist's yrot alone.
		// comp stays true only if every eased value is exactly 0 on this call; then all PCNT slots
		// are hard reset and actKp[mx] becomes the next action.
		switch( actId[mx] ){
		//------------------------------
		//--- 立ち直り
		//------------------------------
		case 0:
			for( int i=0;i<PCNT;i++ ){
				if( i != 2 && i<20 ){
					//--------------- 回転
					spr[ix+i].xrot = game.setZero( spr[ix+i].xrot );
					//--------------- 回転確認
					if( spr[ix+i].xrot != 0 ){
						comp = false;
					}
					//--------------- yrotは0以外
					if( i != 0 ){
						spr[ix+i].yrot = game.setZero( spr[ix+i].yrot );
						if( spr[ix+i].yrot != 0 ){
							comp = false;
						}
					}
					//--------------- 回転
					spr[ix+i].zrot = game.setZero( spr[ix+i].zrot );
					//--------------- 回転確認
					if( spr[ix+i].zrot != 0 ){
						comp = false;
					}
				}
			}
			if( comp == true ){
				actId[mx] = actKp[mx];	//アクションセット - ジョイパッド連動
				for( int i=0;i<PCNT;i++ ){
					if( i != 0 ){
						spr[ix+i].yrot = 0.0f;
					}
					spr[ix+i].xrot = 0.0f;
					spr[ix+i].zrot = 0.0f;
					spr[ix+i].flg0 = 0;
					spr[ix+i].flg1 = 0;
					spr[ix+i].tim0 = 0.0f;
					spr[ix+i].tim1 = 0.0f;
				}
				pose[mx] = 0;			//ポーズフラグクリア
			}
		break;
		//------------------------------
		//--- スクワット
		//------------------------------
		case 1:
			actSqu();
		break;
		}
		game.rotate();						//パーツの体の回転
		game.face();						//表情制御
		game.chgFaceDir();					//顔の方向制御
		game.fatCtrl();						//脂肪制御
	}
	//------------------------------
	//--- 処理
	//------------------------------
	public void proc(){
		// Only page 1 animates, using figure 0, so ix is 0.
		if( manuPg == 1 ){
			mx = 0;
			ix = mx*PCNT;
			actMarSqu();
		}
	}
	//------------------------------
	//--- 描画
	//------------------------------
	public void draw( GL10 gl ){
		if( manuPg == 0 ){
			Draw.drawGraVerRect( gl,0.0f,0.0f,ZP,2.0f,4.0f,0,0.0f,0.0f,0.0f,0.0f,1.0f,1.0f );
			Draw.drawImg( gl,TEX_MANU,0.0f,0.0f,ZP,0,0,0,0.9f,1.0f,1.0f,1.0f,1.0f );
		}
		else{
			// The backdrop at z -12 and the image at -11 sit behind the figure, which init placed
			// at z -10; depth test and lighting wrap only the figure.
			Draw.drawGraVerRect( gl,0.0f,0.0f,-12.0f,10.0f,18.0f,0,0.0f,0.0f,0.0f,0.0f,1.0f,1.0f );
			Draw.drawImg( gl,TEX_MANU2,0.0f,0.0f,-11.0f,0,0,0,4.2f,1.0f,1.0f,1.0f,1.0f );
			gl.glEnable( GL10.GL_DEPTH_TEST );
			Draw.ena3DLight( gl,1.0f,1.0f,1.0f );
			gl.glPushMatrix();

			//--------------- マリオ表示
			mar.drawMario( gl,0 );

			gl.glPopMatrix();
			Draw.dis3DLight( gl );
			gl.glDisable( GL10.GL_DEPTH_TEST );
		}
	}
	//------------------------------
	//--- タッチ判定処理
	//------------------------------
	public void tchStt( float x,float y ){
		if( manuPg == 0 ){
			manuPg++;
		}
		else{
			scn.setScene( SCN_TITL );
		}
		mSe[SE_TOUCH].play();
	}
};
