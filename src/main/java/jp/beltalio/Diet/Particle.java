/*
 * Runs two groups of effect sprites in the shared Game.spr array: a trail of PAR_MAX slots from
 * PAR_SPR and STA_MAX star slots from STA_SPR. setParticle writes only the trail's head slot. Each
 * procParticle call ages every trail slot, then shifts the head's state one slot down, so the
 * trail replays the head's recent positions. starParticle both ages and respawns the stars, so it
 * must be called on every frame they should show.
 */
package jp.beltalio.Diet;

import javax.microedition.khronos.opengles.GL10;

//======================================================================
//=== パーティクルクラス
//======================================================================
public class Particle{
	//------------------------------
	//--- 通常パーティクルの初期化
	//------------------------------
	public Particle(){
		for( int i=0;i<Game.PAR_MAX;i++ ){
			Game.spr[Game.PAR_SPR+i] = new Sprite();
		}
		for( int i=0;i<Game.STA_MAX;i++ ){
			Game.spr[Game.STA_SPR+i] = new Sprite();
		}
		
	}
	/**
	 * Only the head is switched off; the later slots go dark one per procParticle call as the
	 * shift carries mode 0 down the trail.
	 */
	public void disParticle(){
		Game.spr[Game.PAR_SPR].mode = 0;
	}
	public void setParticle( int mod,float xps,float yps,float zps,float scl,float tim ){
		Game.spr[Game.PAR_SPR].mode = mod;
		Game.spr[Game.PAR_SPR].xpos = xps;
		Game.spr[Game.PAR_SPR].ypos = yps;
		Game.spr[Game.PAR_SPR].zpos = zps;
		Game.spr[Game.PAR_SPR].scal = scl;
		Game.spr[Game.PAR_SPR].tim0 = tim;
	}
	public void procParticle(){
		// In mode 2 the head shrinks by 0.05 and rises on each call, so from scale 1.0 it reaches
		// zero after about 20 calls and its mode becomes 0.
		if( Game.spr[Game.PAR_SPR].mode == 2 ){
			Game.spr[Game.PAR_SPR].scal -= 0.05f;
			if( Game.spr[Game.PAR_SPR].scal < 0.0f ){
				Game.spr[Game.PAR_SPR].scal = 0.0f;
				Game.spr[Game.PAR_SPR].mode = 0;
			}
			Game.spr[Game.PAR_SPR].ypos += 0.03;
		}
		for( int i=0;i<Game.PAR_MAX;i++ ){
			Game.spr[i+Game.PAR_SPR].texn = 98;
			// tim0 is each slot's fade rate: alpha and the tim1 countdown both drop by it. When
			// tim1 goes negative, the slot flashes again at full alpha with a new random timer, a
			// new rotation and pure red, green or blue.
			Game.spr[i+Game.PAR_SPR].alph -= Game.spr[i+Game.PAR_SPR].tim0;
			if( Game.spr[i+Game.PAR_SPR].alph < 0.0f ){
				Game.spr[i+Game.PAR_SPR].alph = 0.0f;
			}
			Game.spr[i+Game.PAR_SPR].tim1 -= Game.spr[i+Game.PAR_SPR].tim0;
			if( Game.spr[i+Game.PAR_SPR].tim1 < 0.0f ){
				Game.spr[i+Game.PAR_SPR].tim1 = SysFunc.fRand()*0.5f+0.5f;
				Game.spr[i+Game.PAR_SPR].zrot = SysFunc.fRand();
				Game.spr[i+Game.PAR_SPR].alph = 1.0f;
				switch( (int)(SysFunc.fRand()*10.0f)%3 ){
				case 0:
					Game.spr[i+Game.PAR_SPR].rcol = 1.0f;
					Game.spr[i+Game.PAR_SPR].gcol = 0.0f;
					Game.spr[i+Game.PAR_SPR].bcol = 0.0f;
				break;
				case 1:
					Game.spr[i+Game.PAR_SPR].rcol = 0.0f;
					Game.spr[i+Game.PAR_SPR].gcol = 1.0f;
					Game.spr[i+Game.PAR_SPR].bcol = 0.0f;
				break;
				case 2:
					Game.spr[i+Game.PAR_SPR].rcol = 0.0f;
					Game.spr[i+Game.PAR_SPR].gcol = 0.0f;
					Game.spr[i+Game.PAR_SPR].bcol = 1.0f;
				break;
				}
			}
		}
		// Copies run from the tail toward the head, so each value moves exactly one slot; an
		// ascending loop would copy the head into every slot. Colour, alpha and rotation stay with
		// their slot.
		for( int i=9;i>0;i-- ){
			Game.spr[i+Game.PAR_SPR].mode = Game.spr[i+Game.PAR_SPR-1].mode;
			Game.spr[i+Game.PAR_SPR].xpos = Game.spr[i+Game.PAR_SPR-1].xpos;
			Game.spr[i+Game.PAR_SPR].ypos = Game.spr[i+Game.PAR_SPR-1].ypos;
			Game.spr[i+Game.PAR_SPR].zpos = Game.spr[i+Game.PAR_SPR-1].zpos;
			Game.spr[i+Game.PAR_SPR].scal = Game.spr[i+Game.PAR_SPR-1].scal;
			Game.spr[i+Game.PAR_SPR].tim0 = Game.spr[i+Game.PAR_SPR-1].tim0;
		}
	}
	//------------------------------
	//--- 星パーティクルの初期化
	//------------------------------
	public void disStarParticle(){
		for( int i=0;i<Game.STA_MAX;i++ ){
			Game.spr[i+Game.STA_SPR].mode = 0;
		}
	}
	public void starParticle( float xps,float yps,float zps ){
		for( int i=0;i<Game.STA_MAX;i++ ){
			Game.spr[i+Game.STA_SPR].mode = 1;
			Game.spr[i+Game.STA_SPR].texn = 99;
			Game.spr[i+Game.STA_SPR].tim0 = 0.05f;
			// Each star fades by 0.05 per call, so one at full alpha becomes clear after 20 calls.
			Game.spr[i+Game.STA_SPR].alph -= Game.spr[i+Game.STA_SPR].tim0;
			if( Game.spr[i+Game.STA_SPR].alph < 0.0f ){
				Game.spr[i+Game.STA_SPR].alph = 0.0f;
			}
			Game.spr[i+Game.STA_SPR].tim1 -= Game.spr[i+Game.STA_SPR].tim0;
			if( Game.spr[i+Game.STA_SPR].tim1 < 0.0f ){
				Game.spr[i+Game.STA_SPR].tim1 = SysFunc.fRand()*2.0f+2.0f;
				Game.spr[i+Game.STA_SPR].zrot = SysFunc.fRand();
				Game.spr[i+Game.STA_SPR].alph = 1.0f;
				Game.spr[i+Game.STA_SPR].scal = SysFunc.fRand()*2.0f+1.0f;
				switch( (int)(SysFunc.fRand()*10.0f)%3 ){
				case 0:
					Game.spr[i+Game.STA_SPR].rcol = 1.0f;
					Game.spr[i+Game.STA_SPR].gcol = 0.5f;
					Game.spr[i+Game.STA_SPR].bcol = 0.5f;
				break;
				case 1:
					Game.spr[i+Game.STA_SPR].rcol = 0.5f;
					Game.spr[i+Game.STA_SPR].gcol = 1.0f;
					Game.spr[i+Game.STA_SPR].bcol = 0.5f;
				break;
				case 2:
					Game.spr[i+Game.STA_SPR].rcol = 0.5f;
					Game.spr[i+Game.STA_SPR].gcol = 0.5f;
					Game.spr[i+Game.STA_SPR].bcol = 1.0f;
				break;
				}
				// A respawned star is placed in one of two columns, built from xps-0.6 or xps+0.6,
				// and in one of two rows, built from yps-0.9 or yps+0.1.
				if( SysFunc.fRand() < 0.5 ){
					Game.spr[i+Game.STA_SPR].xpos = xps-0.6f+SysFunc.fRand()/3.0f;
				}
				else{
					Game.spr[i+Game.STA_SPR].xpos = 0.6f+xps-SysFunc.fRand()/3.0f;
				}
				if( SysFunc.fRand() < 0.5f ){
					Game.spr[i+Game.STA_SPR].ypos = yps-0.9f+SysFunc.fRand()/2.0f;
				}
				else{
					Game.spr[i+Game.STA_SPR].ypos = 0.1f+yps-SysFunc.fRand()/2.0f;
				}
			}
		}
	}
	//------------------------------
	//--- パーティクルの描画
	//------------------------------
	public void drawParticle( GL10 gl ){
		procParticle();
		
		Draw.setBlend( gl,1 );
		// The loop covers both the trail and star ranges. Slots with mode 0 are skipped.
		for( int i=0;i<Game.PAR_MAX+Game.STA_MAX;i++ ){
			if( Game.spr[i+Game.PAR_SPR].mode != 0 ){
				Draw.drawImg( gl,
						Game.spr[i+Game.PAR_SPR].texn,
						Game.spr[i+Game.PAR_SPR].xpos,Game.spr[i+Game.PAR_SPR].ypos,Game.spr[i+Game.PAR_SPR].zpos,
						Game.spr[i+Game.PAR_SPR].xrot,Game.spr[i+Game.PAR_SPR].yrot,Game.spr[i+Game.PAR_SPR].zrot,
						Game.spr[i+Game.PAR_SPR].scal,
						Game.spr[i+Game.PAR_SPR].rcol,Game.spr[i+Game.PAR_SPR].gcol,Game.spr[i+Game.PAR_SPR].bcol,Game.spr[i+Game.PAR_SPR].alph );
			}
		}
		Draw.setBlend( gl,0 );
	}
};
