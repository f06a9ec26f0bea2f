/*
 * Runs one game scene in which a jointed 3D figure is animated through a resting pose and a set of
 * exercise routines, while food drifts in and fattens it. proc is the per-frame update. It runs
 * the start countdown in readyGo until sttSts reaches 3. It then calls actMar for each figure
 * slot, runs the touch-started particle trail whose end chooses the next exercise, and runs
 * foodCtrl and the end timer. Every act method steers joint angles in spr through setPose or
 * setZero, and coordinates its limbs through the pose bitmask and the flg0 fields. fatAdd and
 * fatSub change fatLv, fatCtrl turns it into part sizes every frame, and draw renders the scene
 * and the HUD.
 */
package jp.beltalio.Diet;

import javax.microedition.khronos.opengles.GL10;

//　メイン画面
public class ScnGame extends Game ///////////////////////////////////////////////////////////

{
	////////////////////
	///初期化処理///////
	public void init()
	{
		//---マリオ用データ割り当て---
		if (SysFunc.fRand()<0.5f) {
			// Each branch is taken half the time and picks a table and a mode argument together.
			// fatCtrl later chooses between the same two tables by testing whether spr[ix+0].mode
			// equals 1.
			mar.initMario( 0, 1, MarDt.manDt);
		} else {
			mar.initMario( 0, 2, MarDt.galDt);
		}
		//---マリオ制御系初期化---
		for (int i=0; i<PCNT; i++) {
			// Only entries 0 to PCNT-1 are cleared here. Zero rotations, flags and timers let each
			// act state machine start in its case 0.
			spr[i].xrot  = 0.0f;	//回転x
			spr[i].yrot  = 0.0f;	//回転y
			spr[i].zrot  = 0.0f;	//回転z
			spr[i].flg0  = 0;		//フラグ0
			spr[i].flg1  = 0;		//フラグ1
			spr[i].tim0  = 0.0f;	//タイマ0
			spr[i].tim1  = 0.0f;	//タイマー1
		}
		spr[0].ypos  = -0.030000001f;	//y位置
		spr[0].ybas  = -1.7f;	//y位置基準値
		spr[14].ytmt = -1.7f;	//ターゲット基準値
		spr[18].ytmt = -1.7f;	//ターゲット基準値
		spr[0].xpos  = 0.0f;	//x位置
		spr[0].zpos  = -5.0f;	//z位置
		// Parts 4 and 8 are the ones the act methods address as ix+6-2 and ix+10-2. These two
		// values already equal the z targets that actRest eases them to.
		spr[4].zrot = -0.05f;		//回転z
		spr[8].zrot = 0.05f;		//回転z
		//---マリオアクション初期化---
		actId[0] = 1;	//行動ID
		// At 0.7, fatCtrl's scale factor is 0.7+0.3 = 1.0, so the body tables are used at their
		// stored sizes. totWei = 70+30 = 100, which matches the value set below.
		fatLv[0] = 0.7f;	//太さレベル
		//---背景設定---
		night = false;
		// Day or night is chosen 50/50 and decides both the background gradient in draw and the
		// textures used here.
		if (SysFunc.fRand()<0.5f) {
			night = true;
		}
		for (int i=0; i<STAR_MAX; i++) {
			star[i].mode = 1;
			// For fRand between 0 and 1, x falls in -1..1 and y in 0.5..1, so these items stay in
			// the upper part of the backdrop.
			star[i].xpos = SysFunc.fRand()*2.0f-1.0f;
			star[i].ypos = SysFunc.fRand()*0.5f+0.5f;
			star[i].zpos = ZP;
			if (!night) {
				// (int)(fRand*10)%3 gives an offset of 0, 1 or 2 from the base texture constant.
				// Day items get a fixed scale of 0.5, and night items get 0.2 to 0.7.
				star[i].texn = TEX_KUMO1+(int)(SysFunc.fRand()*10.0)%3;
				star[i].scal = 0.5f;
			} else {
				star[i].texn = TEX_STAR1+(int)(SysFunc.fRand()*10.0)%3;
				star[i].scal = SysFunc.fRand()*0.5f+0.2f;
			}
		}
		//---食べ物初期化---
		food.flg0 = 300;
		//---ゲーム統括制御初期化---
		game.fatCtrl();
		func.getScore();
		totWei = 100;
		squCnt = 0;
		// With sttSts at 0, proc only advances the countdown until readyGo has moved it to 3.
		sttSts = 0;
		sttTm  = 0;
		endTm  = 0;
	}
	
	//////////////////
	///回転処理///////
	public void rotate()
	{
		// Adds 0.001 per frame and wraps at 1.0, so one cycle takes 1000 frames. actMar never
		// eases or resets part 0's y rotation, so this spin carries on through every action
		// change.
		spr[(ix+0)].yrot += 0.001f;
		if (spr[(ix+0)].yrot>1.0f) {
			spr[(ix+0)].yrot = 0.0f;
		}			
	}
	
	/////////////////////
	///顔制御処理///////
	public void face()
	{
		//---口モード---
		spr[(ix+24)].xrot += 0.01f;
		// The part 24 angle climbs 0.01 per frame and snaps back to 0 once it passes 0.25, so each
		// cycle lasts about 26 frames. Part 25 mirrors it on the negative side.
		if (spr[(ix+24)].xrot>0.25f) {
			spr[(ix+24)].xrot = 0.0f;
		}			
		spr[(ix+25)].xrot -=0.01f;
		if (spr[(ix+25)].xrot<-0.25f) {
			spr[(ix+25)].xrot = 0.0f;
		}			
		//---目モード---
		spr[(ix+21)].zrot -=0.001f;
		// The eye parts step by only 0.001, so each reaches its ±0.1 limit and snaps back roughly
		// every 101 frames.
		if (spr[(ix+21)].zrot<-0.1f) {
			spr[(ix+21)].zrot = 0.0f;
		}			
		spr[(ix+22)].zrot +=0.001f;
		if (spr[(ix+22)].zrot>0.1f) {
			spr[(ix+22)].zrot = 0.0f;
		}			
		//---まゆモード---
		spr[(ix+23)].xrot =  0.15f;
	}
	
	//////////////////////
	///脂肪付加処理///////
	public void fatAdd( float dt)
	{
		// fatLv is capped at 2.2. Hitting the cap stops the particles, plays the losing sound and
		// sets endTm to 200, after which proc switches to the end scene. Every capped call
		// restarts that 200-frame count.
		fatLv[mx] += dt;
		if (fatLv[mx]>2.2f) {
			fatLv[mx] = 2.2f;
			par.disParticle();
			endTm = 200;
			mSe[SE_LOSE].play();					//終了音再生
		}
		int  tw = totWei;
		// The weight shown is fatLv*100+30, truncated. For example, 0.7 gives 100, 1.7 gives 200
		// and the 2.2 cap gives 250.
		totWei  = (int)(fatLv[mx]*100.0f)+30;
		// The siren plays only on the call that takes the weight from below 200 to 200 or more,
		// and only for dt exactly 0.1f, which is the amount foodCtrl passes.
		if (totWei>=200 && tw<200 && dt==0.1f) {
			mSe[SE_SIREN].playMin();	//デブパンチ再生
		}	
	}
	
	/////////////////////
	///脂肪減算処理///////
	public void fatSub( float dt)
	{
		// Flooring at 0 keeps the displayed weight at 30 or more.
		fatLv[mx] -= dt;
		if (fatLv[mx]<0.0f) {
			fatLv[mx] = 0.0f;
		}
		totWei = (int)(fatLv[mx]*100.0f)+30;
	}
	
	/////////////////////////
	///脂肪コントロール処理///
	public void fatCtrl()
	{
		// The scale factor runs from 0.3 at fatLv 0 to 2.5 at the 2.2 cap. Columns 0 and 2
		// (position) and 3 and 5 (offset) are scaled for every part except 0, which keeps the
		// position set in init. Columns 6 and 8 size every part. The y columns are not read, so
		// height never changes with fat.
		float fat = fatLv[mx]+0.3f;
		for (int j=0; j<PCNT; j++) {
			if (j != 0) {
				if (spr[(ix+0)].mode == 1) {
					spr[(ix+j)].xpos = MarDt.manDt[j][0]*fat;
					spr[(ix+j)].xofs = MarDt.manDt[j][3]*fat;
					spr[(ix+j)].zpos = MarDt.manDt[j][2]*fat;
					spr[(ix+j)].zofs = MarDt.manDt[j][5]*fat;
				} else {
					spr[(ix+j)].xpos = MarDt.galDt[j][0]*fat;
					spr[(ix+j)].xofs = MarDt.galDt[j][3]*fat;
					spr[(ix+j)].zpos = MarDt.galDt[j][2]*fat;
					spr[(ix+j)].zofs = MarDt.galDt[j][5]*fat;
				}
			}
			if (spr[(ix+0)].mode == 1) {
				spr[(ix+j)].xsiz = MarDt.manDt[j][6]*fat;
				// Parts 14 and 18 grow more slowly in z. A table value v becomes 0.8v+0.1 at scale
				// 1.0 and 2v+0.1 at scale 2.5, instead of v and 2.5v.
				if (j==14 || j==18) {
					spr[(ix+j)].zsiz = MarDt.manDt[j][8]*fat*0.8f+0.1f;
				} else {	
					spr[(ix+j)].zsiz = MarDt.manDt[j][8]*fat;
				}
			} else {
				spr[(ix+j)].xsiz = MarDt.galDt[j][6]*fat;
				if (j==14 || j==18) {
					spr[(ix+j)].zsiz = MarDt.galDt[j][8]*fat*0.8f+0.1f;
				} else {	
					spr[(ix+j)].zsiz = MarDt.galDt[j][8]*fat;
				}
			}						
		}
	}
	
	//////////////////////////////
	///顔方向チェンジ処理/////////
	public void chgFaceDir()
	{
		// Part 2's flg0 holds the state and flg1 counts frames. The part idles for 301 frames and
		// then turns its y rotation 0.01 per frame past ±0.2, which takes about 21 frames. It
		// holds for 51 frames, turns back until the sign crosses 0, and repeats. actMar's reset
		// zeroes these fields, so the cycle restarts on every action change.
		switch (spr[(ix+2)].flg0) {
			//---基本モード---
			case 0:
				spr[(ix+2)].flg1++;
				if (spr[(ix+2)].flg1>300) {
					spr[(ix+2)].flg1 = 0;
					// The turn direction is taken from the sign of part 1's z rotation at the
					// moment the idle count expires.
					if (spr[(ix+1)].zrot<0.0f) {
						spr[(ix+2)].flg0 = 10;	//方向変更0
					} else {
						spr[(ix+2)].flg0 = 20;	//方向変更1
					}
				}
			break;
			//---回転0---
			case 10:
				spr[(ix+2)].yrot += 0.01f;
				if (spr[(ix+2)].yrot>0.2f) {
					spr[(ix+2)].flg0 = 11;	//WAIT
				}
			break;
			//---WAIT---
			case 11:
				spr[(ix+2)].flg1++;
				if (spr[(ix+2)].flg1>50) {
					spr[(ix+2)].flg1 = 0;
					spr[(ix+2)].flg0 = 12;	//角度戻し
				}
			break;
			//---角度戻し---
			case 12:
				spr[(ix+2)].yrot -= 0.01f;
				if (spr[(ix+2)].yrot<0.0f) {
					spr[(ix+2)].flg0 = 0;	//基本モード
				}
			break;
			//---回転1---
			case 20:
				spr[(ix+2)].yrot -= 0.01f;
				if (spr[(ix+2)].yrot<-0.2f) {
					spr[(ix+2)].flg0 = 21;	//WAIT
				}
			break;
			//---WAIT---
			case 21:
				spr[(ix+2)].flg1++;
				if (spr[(ix+2)].flg1>50) {
					spr[(ix+2)].flg1 = 0;
					spr[(ix+2)].flg0 = 22;	//角度戻し
				}
			break;
			//---角度戻し--
			case 22:
				spr[(ix+2)].yrot += 0.01f;
				// Because the check is "past 0", the turn can stop up to one 0.01 step short of
				// exactly zero.
				if (spr[(ix+2)].yrot>0.0f) {
					spr[(ix+2)].flg0 = 0;	//基本モード
				}
			break;
		}
	}
	
	//////////////////
	///歩く処理///////
	public void actWalk()
	{
		//---右足---
		comp = true;
		// Each limb's state lives in flg0 of parts 12, 16, 4 and 8. In case 0, a limb ORs its own
		// bit into pose[mx] and starts swinging only once all four bits (0x0F) are present. From
		// pose 0, the right leg sees 0x01, the left leg 0x03 and the right arm 0x07, while the
		// left arm sees 0x0F and starts at once. The other three start on the next call.
		switch (spr[(ix+14-2)].flg0) {
			//---動作完了---
			case 0:
				pose[mx] |= 0x01;
				if (pose[mx]==0x0F) {
					spr[(ix+14-2)].flg0=0x01;
				}
			break;
			//---ひざ曲げ---
			case 1: //add
			// The angle ping-pongs between -0.15 and +0.15 at 0.01 per frame, about 31 frames per
			// half swing. The legs start in opposite directions, and so do the arms.
			spr[(ix+14-2)].xrot += 0.01f;
			if (spr[(ix+14-2)].xrot>0.15f) {
				spr[(ix+14-2)].flg0=0x02;
			}
			break;
			//---ひざ伸ばし---
			case 2: //sub
			spr[(ix+14-2)].xrot -= 0.01f;
			if (spr[(ix+14-2)].xrot<-0.15f) {
				spr[(ix+14-2)].flg0=0x01;
			}
			break;
		}
		//---左足---
		comp = true;
		switch (spr[(ix+18-2)].flg0) {
			//---動作完了---
			case 0:
				pose[mx] |= 0x02;
				if (pose[mx]==0x0F) {
					spr[(ix+18-2)].flg0=0x01;
				}
			break;
			//---ひざ曲げ---
			case 1:
			spr[(ix+18-2)].xrot -= 0.01f;
			if (spr[(ix+18-2)].xrot<-0.15f) {
				spr[(ix+18-2)].flg0=0x02;
			}
			break;
			//---ひざ伸ばし---
			case 2:
			spr[(ix+18-2)].xrot += 0.01f;
			if (spr[(ix+18-2)].xrot>0.15f) {
				spr[(ix+18-2)].flg0=0x01;
			}
			break;
		}
		//---右腕---
		comp = true;
		switch (spr[(ix+6-2)].flg0) {
			//---動作完了---
			case 0:
				pose[mx] |= 0x04;
				if (pose[mx]==0x0F) {
					spr[(ix+6-2)].flg0=0x01;
				}
			break;
			//---ひじ曲げ---
			case 1:
			spr[(ix+6-2)].xrot -= 0.01f;
			if (spr[(ix+6-2)].xrot<-0.15f) {
				spr[(ix+6-2)].flg0=0x02;
			}
			break;
			//---ひじ伸ばし---
			case 2:
			spr[(ix+6-2)].xrot += 0.01f;
			if (spr[(ix+6-2)].xrot>0.15f) {
				spr[(ix+6-2)].flg0=0x01;
			}
			break;
		}
		//---左腕---
		comp = true;
		switch (spr[(ix+10-2)].flg0) {
			//---動作完了---
			case 0:
				pose[mx] |= 0x08;
				if (pose[mx]==0x0F) {
					spr[(ix+10-2)].flg0=0x01;
				}
			break;
			//---ひじ曲げ---
			case 1: //add
			spr[(ix+10-2)].xrot += 0.01f;
			if (spr[(ix+10-2)].xrot>0.15f) {
				spr[(ix+10-2)].flg0=0x02;
			}
			break;
			//---ひじ伸ばし---
			case 2: //sub
			spr[(ix+10-2)].xrot -= 0.01f;
			if (spr[(ix+10-2)].xrot<-0.15f) {
				spr[(ix+10-2)].flg0=0x01;
			}
			break;
		}
	}
	
	//////////////////
	///走る処理///////
	public void actRun()
	{
		//---右足---
		comp = true;
		// Unlike walking, each limb's case 0 first eases the next part (13, 17, 5 or 9) to a
		// target with setPose. It sets its bit only after that target is reached, so the swing
		// starts only when every limb is in place.
		switch (spr[(ix+14-2)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+14-1)].xrot = setPose( spr[(ix+14-1)].xrot,0.1f);
				// An exact float comparison is enough here because setPose returns cmp itself once
				// it is within a step.
				if (spr[(ix+14-1)].xrot!=0.1f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x01;
					if (pose[mx]==0x0F) {
						spr[(ix+14-2)].flg0=0x01;
					}
				}
			break;
			//---ひざ曲げ---
			case 1: //add
			// The step of 0.02 per frame is twice the walking step, giving about 15 frames per
			// half swing.
			spr[(ix+14-2)].xrot += 0.02f;
			if (spr[(ix+14-2)].xrot>0.15f) {
				spr[(ix+14-2)].flg0=0x02;
			}
			break;
			//---ひざ伸ばし---
			case 2: //sub
			spr[(ix+14-2)].xrot -=0.02f;
			if (spr[(ix+14-2)].xrot<-0.15f) {
				spr[(ix+14-2)].flg0=0x01;
			}
			break;
		}
		//---左足---
		comp = true;
		switch (spr[(ix+18-2)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+18-1)].xrot = setPose( spr[(ix+18-1)].xrot,0.1f);
				if (spr[(ix+18-1)].xrot!=0.1f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x02;
					if (pose[mx]==0x0F) {
						spr[(ix+18-2)].flg0=0x01;
					}
				}
			break;
			//---ひざ曲げ---
			case 1:
			spr[(ix+18-2)].xrot -= 0.02f;
			if (spr[(ix+18-2)].xrot<-0.15f) {
				spr[(ix+18-2)].flg0=0x02;
			}
			break;
			//---ひざ伸ばし---
			case 2:
			spr[(ix+18-2)].xrot += 0.02f;
			if (spr[(ix+18-2)].xrot>0.15f) {
				spr[(ix+18-2)].flg0=0x01;
			}
			break;
		}
		//---右腕---
		comp = true;
		switch (spr[(ix+6-2)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+6-1)].xrot = setPose( spr[(ix+6-1)].xrot,-0.2f);
				if (spr[(ix+6-1)].xrot!=-0.2f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x04;
					if (pose[mx]==0x0F) {
						spr[(ix+6-2)].flg0=0x01;
					}
				}
			break;
			//---ひじ曲げ---
			case 1:
			spr[(ix+6-2)].xrot -= 0.02f;
			if (spr[(ix+6-2)].xrot<-0.15f) {
				spr[(ix+6-2)].flg0=0x02;
			}
			break;
			//---ひじ伸ばし---
			case 2:
			spr[(ix+6-2)].xrot += 0.02f;
			if (spr[(ix+6-2)].xrot>0.15f) {
				spr[(ix+6-2)].flg0=0x01;
			}
			break;
		}
		//---左腕---
		comp = true;
		switch (spr[(ix+10-2)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+10-1)].xrot = setPose( spr[(ix+10-1)].xrot,-0.2f);
				if (spr[(ix+10-1)].xrot!=-0.2f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x08;
					if (pose[mx]==0x0F) {
						spr[(ix+10-2)].flg0=0x01;
					}
				}
			break;
			//---ひじ曲げ---
			case 1: //add
			spr[(ix+10-2)].xrot += 0.02f;
			if (spr[(ix+10-2)].xrot>0.15f) {
				spr[(ix+10-2)].flg0=0x02;
			}
			break;
			//---ひじ伸ばし---
			case 2: //sub
			spr[(ix+10-2)].xrot -= 0.02f;
			if (spr[(ix+10-2)].xrot<-0.15f) {
				spr[(ix+10-2)].flg0=0x01;
			}
			break;
		}
	}
	
	//////////////////
	///腹筋処理///////
	public void actHara()
	{
		//---右足---
		comp = true;
		// Here the right leg's case 0 poses the body (part 1) rather than the leg itself. The left
		// leg sets its bit without moving anything.
		switch (spr[(ix+14-2)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+1)].xrot = setPose( spr[(ix+1)].xrot,-0.1f);
				if (spr[(ix+1)].xrot!=-0.1f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x01;
					if (pose[mx]==0x0F) {
						spr[(ix+14-2)].flg0=0x01;
					}
				}
			break;
			//---角度0---
			case 1:
				// Part 12 swings between 0 and -0.15 in z at 0.01 per frame, while part 13 moves
				// the other way at 0.02. By the time 12 reaches -0.15, 13 has gained about 0.3.
				spr[(ix+14-2)].zrot -= 0.01f;
				spr[(ix+14-1)].zrot += 0.02f;
				if (spr[(ix+14-2)].zrot<-0.15f) {
					spr[(ix+14-2)].flg0=0x02;
				}
			break;
			//---角度0---
			case 2:
				spr[(ix+14-2)].zrot += 0.01f;
				spr[(ix+14-1)].zrot -= 0.02f;
				if (spr[(ix+14-2)].zrot>0.0f) {
					spr[(ix+14-2)].flg0=0x01;
				}
			break;
		}
		//---左足---
		comp = true;
		switch (spr[(ix+18-2)].flg0) {
			//---動作完了---
			case 0:
				if(comp) {
					pose[mx] |= 0x02;
					if (pose[mx]==0x0F) {
						spr[(ix+18-2)].flg0=0x01;
					}
				}
			break;
			//---角度0---
			case 1:
				spr[(ix+18-2)].zrot += 0.01f;
				spr[(ix+18-1)].zrot -= 0.02f;
				if (spr[(ix+18-2)].zrot>0.15f) {
					spr[(ix+18-2)].flg0=0x02;
				}
			break;
			//---角度0---
			case 2:
				spr[(ix+18-2)].zrot -= 0.01f;
				spr[(ix+18-1)].zrot += 0.02f;
				if (spr[(ix+18-2)].zrot<-0.0f) {
					spr[(ix+18-2)].flg0=0x01;
				}
			break;
		}
		//---右腕---
		comp = true;
		switch (spr[(ix+6-2)].flg0) {
			//---動作完了---
			case 0:
				// Both arms are brought to an x angle of -0.5 before their z swing begins.
				spr[(ix+6-2)].xrot = setPose( spr[(ix+6-2)].xrot,-0.5f);
				if (spr[(ix+6-2)].xrot!=-0.5f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x04;
					if (pose[mx]==0x0F) {
						spr[(ix+6-2)].flg0=0x01;
					}
				}
			break;
			//---角度0---
			case 1:
				spr[(ix+6-2)].zrot -= 0.01f;
				spr[(ix+6-1)].zrot += 0.02f;
				if (spr[(ix+6-2)].zrot<-0.15f) {
					spr[(ix+6-2)].flg0=0x02;
				}
			break;
			//---角度0---
			case 2:
				spr[(ix+6-2)].zrot += 0.01f;
				spr[(ix+6-1)].zrot -= 0.02f;
				if (spr[(ix+6-2)].zrot>0.0f) {
					spr[(ix+6-2)].flg0=0x01;
				}
			break;
		}
		//---左腕---
		comp = true;
		switch (spr[(ix+10-2)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+10-2)].xrot = setPose( spr[(ix+10-2)].xrot,-0.5f);
				if (spr[(ix+10-2)].xrot!=-0.5f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x08;
					if (pose[mx]==0x0F) {
						spr[(ix+10-2)].flg0=0x01;
					}
				}
			break;
			//---角度0---
			case 1:
				spr[(ix+10-2)].zrot += 0.01f;
				spr[(ix+10-1)].zrot -= 0.02f;
				if (spr[(ix+10-2)].zrot>0.15f) {
					spr[(ix+10-2)].flg0=0x02;
				}
			break;
			//---角度0---
			case 2:
				spr[(ix+10-2)].zrot -= 0.01f;
				spr[(ix+10-1)].zrot += 0.02f;
				if (spr[(ix+10-2)].zrot<-0.0f) {
					spr[(ix+10-2)].flg0=0x01;
				}
			break;
		}
	}
	
	///////////////////
	///背筋処理///////
	public void actHaiKin()
	{
		//---右足---
		comp = true;
		// This follows actHara's scheme, but the legs swing in x instead of z and the arms are
		// first posed to an x angle of 0.1.
		switch (spr[(ix+14-2)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+1)].xrot = setPose( spr[(ix+1)].xrot,-0.1f);
				if (spr[(ix+1)].xrot!=-0.1f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x01;
					if (pose[mx]==0x0F) {
						spr[(ix+14-2)].flg0=0x01;
					}
				}
			break;
			//---角度0---
			case 1:
				spr[(ix+14-2)].xrot -= 0.01f;
				spr[(ix+14-1)].xrot += 0.02f;
				if (spr[(ix+14-2)].xrot<-0.15f) {
					spr[(ix+14-2)].flg0=0x02;
				}
			break;
			//---角度0---
			case 2:
				spr[(ix+14-2)].xrot += 0.01f;
				spr[(ix+14-1)].xrot -= 0.02f;
				if (spr[(ix+14-2)].xrot>0.0f) {
					spr[(ix+14-2)].flg0=0x01;
				}
			break;
		}
		//---左足---
		comp = true;
		switch (spr[(ix+18-2)].flg0) {
			//---動作完了---
			case 0:
				if(comp) {
					pose[mx] |= 0x02;
					if (pose[mx]==0x0F) {
						spr[(ix+18-2)].flg0=0x01;
					}
				}
			break;
			//---角度0---
			case 1:
				spr[(ix+18-2)].xrot -= 0.01f;
				spr[(ix+18-1)].xrot += 0.02f;
				if (spr[(ix+18-2)].xrot<-0.15f) {
					spr[(ix+18-2)].flg0=0x02;
				}
			break;
			//---角度0---
			case 2:
				spr[(ix+18-2)].xrot += 0.01f;
				spr[(ix+18-1)].xrot -= 0.02f;
				if (spr[(ix+18-2)].xrot>0.0f) {
					spr[(ix+18-2)].flg0=0x01;
				}
			break;
		}
		//---右腕---
		comp = true;
		switch (spr[(ix+6-2)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+6-2)].xrot = setPose( spr[(ix+6-2)].xrot,0.1f);
				if (spr[(ix+6-2)].xrot!=0.1f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x04;
					if (pose[mx]==0x0F) {
						spr[(ix+6-2)].flg0=0x01;
					}
				}
			break;
			//---角度0---
			case 1:
				spr[(ix+6-2)].zrot -= 0.01f;
				spr[(ix+6-1)].zrot += 0.02f;
				if (spr[(ix+6-2)].zrot<-0.15f) {
					spr[(ix+6-2)].flg0=0x02;
				}
			break;
			//---角度0---
			case 2:
				spr[(ix+6-2)].zrot += 0.01f;
				spr[(ix+6-1)].zrot -= 0.02f;
				if (spr[(ix+6-2)].zrot>0.0f) {
					spr[(ix+6-2)].flg0=0x01;
				}
			break;
		}
		//---左腕---
		comp = true;
		switch (spr[(ix+10-2)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+10-2)].xrot = setPose( spr[(ix+10-2)].xrot,0.1f);
				if (spr[(ix+10-2)].xrot!=0.1f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x08;
					if (pose[mx]==0x0F) {
						spr[(ix+10-2)].flg0=0x01;
					}
				}
			break;
			//---角度0---
			case 1:
				spr[(ix+10-2)].zrot += 0.01f;
				spr[(ix+10-1)].zrot -= 0.02f;
				if (spr[(ix+10-2)].zrot>0.15f) {
					spr[(ix+10-2)].flg0=0x02;
				}
			break;
			//---角度0---
			case 2:
				spr[(ix+10-2)].zrot -= 0.01f;
				spr[(ix+10-1)].zrot += 0.02f;
				if (spr[(ix+10-2)].zrot<-0.0f) {
					spr[(ix+10-2)].flg0=0x01;
				}
			break;
		}
	}
	
	///////////////////////
	///状態防止処理///////
	public void actComp()
	{
		//---右足---
		comp = true;
		// This is actHara's motion with different preset angles: the body goes to +0.1 and the
		// arms to -0.1 in x.
		switch (spr[(ix+14-2)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+1)].xrot = setPose( spr[(ix+1)].xrot,0.1f);
				if (spr[(ix+1)].xrot!=0.1f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x01;
					if (pose[mx]==0x0F) {
						spr[(ix+14-2)].flg0=0x01;
					}
				}
			break;
			//---角度0---
			case 1:
				spr[(ix+14-2)].zrot -= 0.01f;
				spr[(ix+14-1)].zrot += 0.02f;
				if (spr[(ix+14-2)].zrot<-0.15f) {
					spr[(ix+14-2)].flg0=0x02;
				}
			break;
			//---角度0---
			case 2:
				spr[(ix+14-2)].zrot += 0.01f;
				spr[(ix+14-1)].zrot -= 0.02f;
				if (spr[(ix+14-2)].zrot>0.0f) {
					spr[(ix+14-2)].flg0=0x01;
				}
			break;
		}
		//---左足---
		comp = true;
		switch (spr[(ix+18-2)].flg0) {
			//---動作完了---
			case 0:
				if(comp) {
					pose[mx] |= 0x02;
					if (pose[mx]==0x0F) {
						spr[(ix+18-2)].flg0=0x01;
					}
				}
			break;
			//---角度0---
			case 1:
				spr[(ix+18-2)].zrot += 0.01f;
				spr[(ix+18-1)].zrot -= 0.02f;
				if (spr[(ix+18-2)].zrot>0.15f) {
					spr[(ix+18-2)].flg0=0x02;
				}
			break;
			//---角度0---
			case 2:
				spr[(ix+18-2)].zrot -= 0.01f;
				spr[(ix+18-1)].zrot += 0.02f;
				if (spr[(ix+18-2)].zrot<-0.0f) {
					spr[(ix+18-2)].flg0=0x01;
				}
			break;
		}
		//---右腕---
		comp = true;
		switch (spr[(ix+6-2)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+6-2)].xrot = setPose( spr[(ix+6-2)].xrot,-0.1f);
				if (spr[(ix+6-2)].xrot!=-0.1f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x04;
					if (pose[mx]==0x0F) {
						spr[(ix+6-2)].flg0=0x01;
					}
				}
			break;
			//---角度0---
			case 1:
				spr[(ix+6-2)].zrot -= 0.01f;
				spr[(ix+6-1)].zrot += 0.02f;
				if (spr[(ix+6-2)].zrot<-0.15f) {
					spr[(ix+6-2)].flg0=0x02;
				}
			break;
			//---角度0---
			case 2:
				spr[(ix+6-2)].zrot += 0.01f;
				spr[(ix+6-1)].zrot -= 0.02f;
				if (spr[(ix+6-2)].zrot>0.0f) {
					spr[(ix+6-2)].flg0=0x01;
				}
			break;
		}
		//---左腕---
		comp = true;
		switch (spr[(ix+10-2)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+10-2)].xrot = setPose( spr[(ix+10-2)].xrot,-0.1f);
				if (spr[(ix+10-2)].xrot!=-0.1f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x08;
					if (pose[mx]==0x0F) {
						spr[(ix+10-2)].flg0=0x01;
					}
				}
			break;
			//---角度0---
			case 1:
				spr[(ix+10-2)].zrot += 0.01f;
				spr[(ix+10-1)].zrot -= 0.02f;
				if (spr[(ix+10-2)].zrot>0.15f) {
					spr[(ix+10-2)].flg0=0x02;
				}
			break;
			//---角度0---
			case 2:
				spr[(ix+10-2)].zrot -= 0.01f;
				spr[(ix+10-1)].zrot += 0.02f;
				if (spr[(ix+10-2)].zrot<-0.0f) {
					spr[(ix+10-2)].flg0=0x01;
				}
			break;
		}
	}
	
	/////////////////
	///腹処理///////
	public void actBelly()
	{
		//---初期＆体起こし---
		comp = true;
		// This is a single-stage routine keyed on part 1's flg0. Case 0 eases eight angles and
		// advances only when every one has reached its target, so comp stays true. Afterwards the
		// body's x angle swings between -0.25 and 0.25 at 0.01 per frame.
		switch (spr[(ix+1)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+6-2)].zrot  = setPose( spr[(ix+6-2)].zrot,-0.35f);
				if (spr[(ix+6-2)].zrot!=-0.35f) {
					comp = false;
				}
				spr[(ix+10-2)].zrot = setPose( spr[(ix+10-2)].zrot,0.35f);
				if (spr[(ix+10-2)].zrot!=0.35f) {
					comp = false;
				}
				spr[(ix+6-2)].xrot = setPose(  spr[(ix+6-2)].xrot,-0.1f);
				if (spr[(ix+6-2)].xrot!=-0.1f) {
					comp = false;
				}
				spr[(ix+10-2)].xrot = setPose( spr[(ix+10-2)].xrot,-0.1f);
				if (spr[(ix+10-2)].xrot!=-0.1f) {
					comp = false;
				}
				spr[(ix+6-1)].zrot = setPose( spr[(ix+6-1)].zrot,-0.4f);
				if (spr[(ix+6-1)].zrot!=-0.4f) {
					comp = false;
				}
				spr[(ix+10-1)].zrot = setPose( spr[(ix+10-1)].zrot,0.4f);
				if (spr[(ix+10-1)].zrot!=0.4f) {
					comp = false;
				}
				spr[(ix+14-2)].xrot = setPose( spr[(ix+14-2)].xrot,-0.25f);
				if (spr[(ix+14-2)].xrot!=-0.25f) {
					comp = false;
				}
				spr[(ix+18-2)].xrot = setPose( spr[(ix+18-2)].xrot,-0.25f);
				if (spr[(ix+18-2)].xrot!=-0.25f) {
					comp = false;
				}

				if(comp) {
					pose[mx] |= 0x01;
					// Requiring exactly 0x01 works because actMar's reset sets pose to 0 before
					// any action begins.
					if (pose[mx]==0x01) {
						spr[(ix+1)].flg0=0x01;
					}
				}
			
			break;
			//---角度0---
			case 1:
				spr[(ix+1)].xrot += 0.01f;
				if (spr[(ix+1)].xrot > 0.25f) {
					spr[(ix+1)].flg0 = 0x02;
				}
			break;
			//---角度0---
			case 2:
				spr[(ix+1)].xrot -= 0.01f;
				if (spr[(ix+1)].xrot<-0.25f) {
					spr[(ix+1)].flg0 = 0x01;
				}
			break;
		}
	}
	
	/////////////////
	///足上げ処理///////
	public void actAsi()
	{
		//---初期＆体起こし---
		comp = true;
		// The preset pose tilts part 0 and places the arms. Cases 1 to 4 then lift part 12 to
		// below -0.25 and back above 0, then do the same with part 16, and return to case 1. The
		// legs therefore alternate.
		switch (spr[(ix+1)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+0)].xrot = setPose(    spr[(ix+0)].xrot,-0.25f);
				if (spr[(ix+0)].xrot!=-0.25) {
					comp = false;
				}
				spr[(ix+6-2)].zrot  = setPose( spr[(ix+6-2)].zrot,-0.35f);
				if (spr[(ix+6-2)].zrot!=-0.35f) {
					comp = false;
				}
				spr[(ix+10-2)].zrot = setPose( spr[(ix+10-2)].zrot,0.35f);
				if (spr[(ix+10-2)].zrot!=0.35f) {
					comp = false;
				}
				spr[(ix+6-2)].xrot = setPose(  spr[(ix+6-2)].xrot,-0.1f);
				if (spr[(ix+6-2)].xrot!=-0.1f) {
					comp = false;
				}
				spr[(ix+10-2)].xrot = setPose( spr[(ix+10-2)].xrot,-0.1f);
				if (spr[(ix+10-2)].xrot!=-0.1f) {
					comp = false;
				}
				spr[(ix+6-1)].zrot = setPose( spr[(ix+6-1)].zrot,-0.4f);
				if (spr[(ix+6-1)].zrot!=-0.4f) {
					comp = false;
				}
				spr[(ix+10-1)].zrot = setPose( spr[(ix+10-1)].zrot,0.4f);
				if (spr[(ix+10-1)].zrot!=0.4f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x01;
					if (pose[mx]==0x01) {
						spr[(ix+1)].flg0=0x01;
					}
				}
			
			break;
			//---角度0---
			case 1:
				spr[(ix+14-2)].xrot -= 0.01f;
				if (spr[(ix+14-2)].xrot < -0.25f) {
					spr[(ix+1)].flg0 = 0x02;
				}
			break;
			//---角度0---
			case 2:
				spr[(ix+14-2)].xrot += 0.01f;
				if (spr[(ix+14-2)].xrot>0.0f) {
					spr[(ix+1)].flg0 = 0x03;
				}
			break;
			//---角度0---
			case 3:
				spr[(ix+18-2)].xrot -= 0.01f;
				if (spr[(ix+18-2)].xrot<-0.25f) {
					spr[(ix+1)].flg0 = 0x04;
				}
			break;
			//---角度0---
			case 4:
				spr[(ix+18-2)].xrot += 0.01f;
				if (spr[(ix+18-2)].xrot>0.0f) {
					spr[(ix+1)].flg0 = 0x01;
				}
			break;
		}
	}
	
	///////////////
	///休む処理///////
	public void actRest()
	{
		// Resting has no motion stage. Once all seven targets are reached, flg0 becomes 1 and
		// later calls do nothing. The figure then moves only through rotate, face and chgFaceDir.
		comp = true;
		if (spr[(ix+1)].flg0==0) {
			spr[(ix+1)].xrot  = setPose( spr[(ix+1)].xrot,-0.05f);
			if (spr[(ix+1)].xrot!=-0.05f) {
				comp = false;
			}
			spr[(ix+6-2)].zrot  = setPose( spr[(ix+6-2)].zrot,-0.05f);
			if (spr[(ix+6-2)].zrot!=-0.05f) {
				comp = false;
			}
			spr[(ix+10-2)].zrot = setPose( spr[(ix+10-2)].zrot,0.05f);
			if (spr[(ix+10-2)].zrot!=0.05f) {
				comp = false;
			}
			spr[(ix+6-2)].xrot = setPose(  spr[(ix+6-2)].xrot,0.05f);
			if (spr[(ix+6-2)].xrot!=0.05f) {
				comp = false;
			}
			spr[(ix+10-2)].xrot = setPose( spr[(ix+10-2)].xrot,0.05f);
			if (spr[(ix+10-2)].xrot!=0.05f) {
				comp = false;
			}

			spr[(ix+14-2)].xrot = setPose( spr[(ix+14-2)].xrot,-0.25f);
			if (spr[(ix+14-2)].xrot!=-0.25f) {
				comp = false;
			}
			spr[(ix+18-2)].xrot = setPose( spr[(ix+18-2)].xrot,-0.25f);
			if (spr[(ix+18-2)].xrot!=-0.25f) {
				comp = false;
			}

			if(comp) {
				pose[mx] |= 0x01;
				if (pose[mx]==0x01) {
					spr[(ix+1)].flg0=0x01;
				}
			}
		}
	}
	
	//////////////////
	///腕立て処理///////
	public void actUdeTate()
	{
		//---初期＆体起こし---
		comp = true;
		// After the preset pose, each frame moves part 0 by 0.002, parts 4 and 8 by 0.005 and
		// parts 5 and 9 by 0.01 the opposite way. Phase changes are tested on part 4 alone. Going
		// from -0.15 to above 0.05 takes about 41 frames, during which part 0 rises about 0.08.
		switch (spr[(ix+1)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+0)].xrot = setPose(    spr[(ix+0)].xrot,0.16f);
				if (spr[(ix+0)].xrot!=0.16f) {
					comp = false;
				}
				spr[(ix+6-2)].xrot = setPose(  spr[(ix+6-2)].xrot,-0.15f);
				if (spr[(ix+6-2)].xrot!=-0.15f) {
					comp = false;
				}
				spr[(ix+10-2)].xrot = setPose( spr[(ix+10-2)].xrot,-0.15f);
				if (spr[(ix+10-2)].xrot!=-0.15f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x01;
					if (pose[mx]==0x01) {
						spr[(ix+1)].flg0=0x01;
					}
				}
			
			break;
			//---角度0---
			case 1:
				spr[(ix+0)].xrot    += 0.002f;
				spr[(ix+6-2)].xrot  += 0.005f;
				spr[(ix+10-2)].xrot += 0.005f;
				spr[(ix+6-1)].xrot  -= 0.01f;
				spr[(ix+10-1)].xrot -= 0.01f;
				if (spr[(ix+6-2)].xrot>0.05f) {
					spr[(ix+1)].flg0=0x02;
				}
			break;
			//---角度0---
			case 2:
				spr[(ix+0)].xrot    -= 0.002f;
				spr[(ix+6-2)].xrot  -= 0.005f;
				spr[(ix+10-2)].xrot -= 0.005f;
				spr[(ix+6-1)].xrot  += 0.01f;
				spr[(ix+10-1)].xrot += 0.01f;
				if (spr[(ix+6-2)].xrot<-0.15f) {
					spr[(ix+1)].flg0=0x01;
				}
			break;	
		}
	}
	
	///////////////
	///舟の処理///////
	public void actBoat()
	{
		//---右足---
		comp = true;
		// Legs and arms are first set to an x angle of -0.25. They then swing in z at 0.005 per
		// frame, with the next part moving 0.01 the other way. The block keyed on part 4 also
		// moves the body.
		switch (spr[(ix+14-2)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+14-2)].xrot = setPose( spr[(ix+14-2)].xrot,-0.25f);
				if (spr[(ix+14-2)].xrot!=-0.25f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x01;
					if (pose[mx]==0x0F) {
						spr[(ix+14-2)].flg0=0x01;
					}
				}
			break;
			//---ひざ曲げ---
			case 1:
			spr[(ix+14-2)].zrot -= 0.005f;
			spr[(ix+14-1)].zrot += 0.01f;
			if (spr[(ix+14-2)].zrot<-0.15f) {
				spr[(ix+14-2)].flg0=0x02;
			}
			break;
			//---ひざ伸ばし---
			case 2:
			spr[(ix+14-2)].zrot += 0.005f;
			spr[(ix+14-1)].zrot -= 0.01f;
			if (spr[(ix+14-2)].zrot>0.0f) {
				spr[(ix+14-2)].flg0=0x01;
			}
			break;
		}
		//---左足---
		comp = true;
		switch (spr[(ix+18-2)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+18-2)].xrot = setPose( spr[(ix+18-2)].xrot,-0.25f);
				if (spr[(ix+18-2)].xrot!=-0.25f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x02;
					if (pose[mx]==0x0F) {
						spr[(ix+18-2)].flg0=0x01;
					}
				}
			break;
			//---ひざ曲げ---
			case 1: //add
			spr[(ix+18-2)].zrot += 0.005f;
			spr[(ix+18-1)].zrot -= 0.01f;
			if (spr[(ix+18-2)].zrot>0.15f) {
				spr[(ix+18-2)].flg0=0x02;
			}
			break;
			//---ひざ伸ばし---
			case 2: //sub
			spr[(ix+18-2)].zrot -= 0.005f;
			spr[(ix+18-1)].zrot += 0.01f;
			if (spr[(ix+18-2)].zrot<-0.0f) {
				spr[(ix+18-2)].flg0=0x01;
			}
			break;
		}
		//---上体---
		comp = true;
		switch (spr[(ix+6-2)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+1)].xrot = setPose( spr[(ix+1)].xrot,-0.075f);
				if (spr[(ix+1)].xrot!=-0.075f) {
					comp = false;
				}
				spr[(ix+6-2)].xrot = setPose( spr[(ix+6-2)].xrot,-0.25f);
				if (spr[(ix+6-2)].xrot!=-0.25f) {
					comp = false;
				}
				spr[(ix+6-2)].zrot = setPose( spr[(ix+6-2)].zrot,-0.15f);
				if (spr[(ix+6-2)].zrot!=-0.15f) {
					comp = false;
				}
				spr[(ix+6-1)].zrot = setPose( spr[(ix+6-1)].zrot,0.3f);
				if (spr[(ix+6-1)].zrot!=0.3f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x04;
					if (pose[mx]==0x0F) {
						spr[(ix+6-2)].flg0=0x01;
					}
				}
			break;
			//---ひじ曲げ---
			case 1:
			// "+= -0.005" and "-= -0.005" lower and raise the body's x angle by 0.005 per frame,
			// in step with part 4's swing.
			spr[(ix+1)].xrot += -0.005f;
			spr[(ix+6-2)].zrot -= 0.005f;
			spr[(ix+6-1)].zrot += 0.01f;
			if (spr[(ix+6-2)].zrot<-0.15f) {
				spr[(ix+6-2)].flg0=0x02;
			}
			break;
			//---ひじ伸ばし---
			case 2:
			spr[(ix+1)].xrot -= -0.005f;
			spr[(ix+6-2)].zrot += 0.005f;
			spr[(ix+6-1)].zrot -= 0.01f;
			if (spr[(ix+6-2)].zrot>0.0f) {
				spr[(ix+6-2)].flg0=0x01;
			}
			break;
		}
		//---左腕---
		comp = true;
		switch (spr[(ix+10-2)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+10-2)].xrot = setPose( spr[(ix+10-2)].xrot,-0.25f);
				if (spr[(ix+10-2)].xrot!=-0.25f) {
					comp = false;
				}
				spr[(ix+10-2)].zrot = setPose( spr[(ix+10-2)].zrot,0.15f);
				if (spr[(ix+10-2)].zrot!=0.15f) {
					comp = false;
				}
				spr[(ix+10-1)].zrot = setPose( spr[(ix+10-1)].zrot,-0.3f);
				if (spr[(ix+10-1)].zrot!=-0.3f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x08;
					if (pose[mx]==0x0F) {
						spr[(ix+10-2)].flg0=0x01;
					}
				}
			break;
			//---ひじ曲げ---
			case 1: //add
			spr[(ix+10-2)].zrot += 0.005f;
			spr[(ix+10-1)].zrot -= 0.01f;
			if (spr[(ix+10-2)].zrot>0.15f) {
				spr[(ix+10-2)].flg0=0x02;
			}
			break;
			//---ひじ伸ばし---
			case 2: //sub
			spr[(ix+10-2)].zrot -= 0.005f;
			spr[(ix+10-1)].zrot += 0.01f;
			if (spr[(ix+10-2)].zrot<-0.0f) {
				spr[(ix+10-2)].flg0=0x01;
			}
			break;
		}
	}
	
	//////////////////
	///肩回し処理///////
	public void actKata()
	{
		//---初期＆体起こし---
		comp = true;
		// This routine keys its state on part 0's flg0 rather than part 1's. In case 1 only part 4
		// advances, until it passes 0.5. In case 2 both arm parts advance 0.02 per frame and wrap
		// at 1.0, so part 8 stays half a cycle behind. The 50-frame period is set by the wrap.
		switch (spr[(ix+0)].flg0) {
			//---動作完了---
			case 0:
				spr[(ix+1)].xrot = setPose( spr[(ix+1)].xrot,0.1f);
				if (spr[(ix+1)].xrot!=0.1f) {
					comp = false;
				}
				spr[(ix+14-2)].xrot = setPose( spr[(ix+14-2)].xrot,-0.1f);
				if (spr[(ix+14-2)].xrot!=-0.1f) {
					comp = false;
				}
				spr[(ix+18-2)].xrot = setPose( spr[(ix+18-2)].xrot,-0.1f);
				if (spr[(ix+18-2)].xrot!=-0.1f) {
					comp = false;
				}
				spr[(ix+14-1)].xrot = setPose( spr[(ix+14-1)].xrot,0.1f);
				if (spr[(ix+14-1)].xrot!=0.1f) {
					comp = false;
				}
				spr[(ix+18-1)].xrot = setPose( spr[(ix+18-1)].xrot,0.1f);
				if (spr[(ix+18-1)].xrot!=0.1f) {
					comp = false;
				}
				spr[(ix+6-2)].yrot = setPose( spr[(ix+6-2)].yrot,0.1f);
				if (spr[(ix+6-2)].yrot!=0.1f) {
					comp = false;
				}
				spr[(ix+10-2)].yrot = setPose( spr[(ix+10-2)].yrot,-0.1f);
				if (spr[(ix+10-2)].yrot!=-0.1f) {
					comp = false;
				}
				spr[(ix+6-1)].xrot = setPose( spr[(ix+6-1)].xrot,-0.25f);
				if (spr[(ix+6-1)].xrot!=-0.25f) {
					comp = false;
				}
				spr[(ix+10-1)].xrot = setPose( spr[(ix+10-1)].xrot,-0.25f);
				if (spr[(ix+10-1)].xrot!=-0.25f) {
					comp = false;
				}
				if(comp) {
					pose[mx] |= 0x01;
					if (pose[mx] == 0x01) {
						spr[(ix+0)].flg0=0x01;
					}
				}
			
			break;
			//---差分0---
			case 1:
				spr[(ix+6-2)].xrot  += 0.02f;
				if (spr[(ix+6-2)].xrot>0.5f) {
					spr[(ix+0)].flg0=0x02;
				}
			break;
			//---差分1---
			case 2:
				spr[(ix+6-2)].xrot  += 0.02f;
				if (spr[(ix+6-2)].xrot>1.0f) {
					spr[(ix+6-2)].xrot = 0.0f;
				}
				spr[(ix+10-2)].xrot += 0.02f;
				if (spr[(ix+10-2)].xrot>1.0f) {
					spr[(ix+10-2)].xrot = 0.0f;
				}
			break;
		}
	}
	
	/////////////////////
	///マリオ制御処理///////
	public void actMar()
	{
		// Case 0 is the transition state. Every part below 20 except part 2 is eased toward zero
		// rotation, and comp turns false while any angle is still moving. Part 2 is skipped so the
		// head-turn cycle cannot hold up the transition. Part 0's y is skipped because rotate
		// spins it.
		comp = true;
		switch (actId[mx]) {
			//---初期＆体起こし---
			case 0x0000:
				for (int j=0; j<PCNT; j++) {
					if (j!=2 && j<20) {
						spr[(ix+j)].xrot = setZero(spr[(ix+j)].xrot);
						if (spr[(ix+j)].xrot!=0.0f) {
							comp = false;
						}
						if(j!=0) {
							spr[(ix+j)].yrot = setZero(spr[(ix+j)].yrot);
							if (spr[(ix+j)].yrot!=0.0f) {
								comp = false;
							}						
						}
						spr[(ix+j)].zrot = setZero(spr[(ix+j)].zrot);
						if (spr[(ix+j)].zrot!=0.0f) {
							comp = false;
						}
					}
				}
				if(comp) {
					// The queued action in actKp takes over. Zeroing every part's angles (except
					// part 0's y), flags, timers and the pose bitmask lets the new routine start
					// in case 0 with no limb bits set.
					actId[mx] = actKp[mx];
					//---マリオ制御初期化---
					for (int j=0; j<PCNT; j++) {
						if(j!=0) {
							spr[(ix+j)].yrot = 0.0f;					
						}
						spr[(ix+j)].xrot = 0.0f;
						spr[(ix+j)].zrot = 0.0f;
						spr[(ix+j)].flg0 = 0;
						spr[(ix+j)].flg1 = 0;
						spr[(ix+j)].tim0 = 0.0f;
						spr[(ix+j)].tim1 = 0.0f;
					}
					pose[mx] = 0;
				}
			break;
			// The ids run from 1 (rest) to 11. An id with no case performs no routine, but the
			// four shared updates below still run.
			case 0x0001:
				actRest();
			break;
			case 0x0002:
				actWalk();
			break;
			case 0x0003:
				actComp();
			break;
			case 0x0004:
				actKata();
			break;
			case 0x0005:
				actHara();
			break;
			case 0x0006:
				actRun();
			break;
			case 0x0007:
				actHaiKin();
			break;
			case 0x0008:
				actBoat();
			break;
			case 0x0009:
				actAsi();
			break;
			case 0x000A:
				actBelly();
			break;
			case 0x000B:
				actUdeTate();
			break;
		}
		// These run every frame after the routine. fatCtrl recomputes sizes from the current
		// fatLv, so weight changes show up on the figure without any other call.
		rotate();		//回転処理
		face();			//顔処理
		chgFaceDir();	//顔の方向変更
		fatCtrl();		//脂肪コントロール処理
	}
	
	////////////////////////////
	///エサコントロール///////////
	public void foodCtrl()
	{
		//休憩時エサ表示
		if (actId[0]==1 && food.mode==0) {
			// The spawn timer counts down only while slot 0 is resting and no food is active. Once
			// food is active it carries on moving whatever action is running.
			food.flg0--;
			if (food.flg0 < 0) {
				// The next spawn delay is 100 plus up to 500 frames. The food appears at x 2.5
				// with scale 2, using one of three textures from TEX_TORI.
				food.flg0 = (int)(SysFunc.fRand()*500.0f)+100;
				food.xpos = 2.5f;
				food.ypos = 2.0f;
				food.zpos = -5.0f;
				food.scal = 2.0f;
				food.texn = (int)(SysFunc.fRand()*10.0f)%3 + TEX_TORI;
				food.mode = 1;
			}
		} else {
			switch (food.mode) {
				case 1:
					// At 0.01 per frame, going from x 2.5 to below 0 takes about 251 frames.
					food.xpos -= 0.01f;
					if (food.xpos<0.0f) {	//画面左まで行ったら
						food.mode = 2;
					}
				break;
				case 2:
					float  rad = 0.1f;
					// The food homes on part ix+24's target coordinates, where ix is whatever proc
					// last set. It moves 0.1 along the x-y direction each frame, and z moves by
					// 0.1 times the sine of the x-z angle, so dz = 0 leaves z unchanged.
					float  dx  = spr[(ix+24)].xtmt-food.xpos;
					float  dy  = spr[(ix+24)].ytmt-food.ypos;
					float  dz  = spr[(ix+24)].ztmt-food.zpos;
					float  ang = (float)Math.atan2(dy, dx);
					food.xpos += rad*Math.cos(ang);
					food.ypos += rad*Math.sin(ang);
					ang        = (float)Math.atan2(dz,dx);
					food.zpos += rad*Math.sin(ang);
					dx = (dx<0.0f) ? -dx:dx;
					dy = (dy<0.0f) ? -dy:dy;
					dz = (dz<0.0f) ? -dz:dz;
					// The gaps are measured before this frame's step. The food switches to
					// shrinking when every axis is within 0.2.
					if ((dx)<0.2f && (dy)<0.2f && (dz)<0.2f) {
						food.mode = 3;
					}
				break;
				case 3:
					// Shrinking from scale 2.0 at 0.1 per frame takes 21 frames. Then the food is
					// eaten, adding 0.1 to fatLv (10 weight) and clearing mode so the spawn timer
					// can run again.
					food.scal -= 0.1f;
					if (food.scal<0.0f) {
						food.mode = 0;
						fatAdd(0.1f);		//脂肪付加処理
						//食べ音鳴らす
						mSe[SE_PI].play();
					}
				break;
			}
		}
	}
	
	/////////////////////
	///準備開始処理///////
	public void readyGo()
	{
		// The countdown runs in stages. It waits for the fade, then 21 more frames, then plays the
		// ready sound. The ready stage lasts 81 frames and the go stage 21 frames. sScl grows 0.1
		// per frame to 1 for the on-screen text, and the music starts as sttSts becomes 3.
		switch (sttSts) {
			//---フェードイン---
			case 0:
				if (fade.chkFade()) {	//フェードインが終了したら
					sttTm++;
					if (sttTm>20) {
						sttTm = 0;
						sttSts++;
						mSe[SE_READY].play();	//ready音再生
					}
				}
			break;
			case 1:
				sScl += 0.1f;
				if (sScl>1.0f) {
					sScl = 1.0f;
				}
				sttTm++;
				if (sttTm>80) {
					sttTm = 0;
					sScl  = 0.0f;
					sttSts++;
					mSe[SE_GO].play();		//go音再生
				}
			break;
			case 2:
				sScl += 0.1f;
				if (sScl>1.0f) {
					sScl = 1.0f;
				}
				sttTm++;
				if (sttTm>20) {
					sttTm = 0;
					sScl  = 0.0f;
					sttSts++;
					// This branch runs once, because sttSts moves past 2 and there is no case 3.
					mBgm[BGM_GAME] = new SndBgm( mContext, R.raw.hamu, true);
					mBgm[BGM_GAME].play();
					mBgm[BGM_GAME].volume(BGM_VOL);	//ゲーム音１再生
				}
			break;

		}
	}

	
	////////////////
	///処理部分///////
	public void proc()
	{
		//---準備＆開始---
		readyGo();
		// Nothing below runs until the countdown has finished.
		if (sttSts<3) {
			return;
		}
	
		//---マリオ制御---
		for (int i=0; i<MAR_MAX; i++) {
			// ix = mx*PCNT selects a block of PCNT entries in spr. Each act method indexes spr
			// relative to ix and the per-slot arrays by mx, so the two must be set before actMar.
			mx = i;
			ix = mx*PCNT;

			actMar();

			//---待ち時間カウント---
			if(actId[0]>1) {
				// The exercise timer for slot 0 advances only while an exercise (id 2 or more) is
				// running. tchStt starts it at 1.
				actTm[0]++;
				// After 301 frames the score grows by (id+8)*10, for example 100 for id 2 and 190
				// for id 11. Rest is then queued, and id 0 makes actMar ease to neutral before
				// resting. The food timer is set to 200.
				if (actTm[0]>300) {	//一定時間経過で座り処理へ
					func.addScore((actId[0]+10-2)*10);
					actTm[0] = 0;
					actKp[0] = 1;
					actId[0] = 0x00;
					//エサ表示タイミングキープ
					food.flg0 = 200;
				}
				//徐々に体重を減らす
				if(actKp[0]>=2) {
					// The weight loss per frame depends on the exercise. actKp 2 loses 0.0005 per
					// frame, or 0.15 fatLv (15 weight) over 300 frames, while actKp 11 loses
					// 0.00095.
					fatSub((actKp[0]-2)/20000.0f+0.0005f);
				}
			}
		}

		//---パーティクル制御---
		if (parS!=0.0f) {
			// Each frame the trail's scale grows by 0.3 and its position shrinks by a factor of
			// 0.8. Starting at 0.1, the scale passes 3 after 10 frames. Three restarts from the
			// fixed start point give four runs of about 10 frames each.
			if (parS<3) {	
				//移動
				parX = (float)(parX*0.8);
				parY = (float)(parY*0.8);
				parZ = (float)(parZ*0.8);
				//拡大
				parS = (float)(parS+0.3);
				par.setParticle( 1, parX, parY, parZ, parS, 0.1f);
			} else {
				if (trgCnt!=0) {	//軌跡処理用
					trgCnt--;
					parX = -0.80f;
					parY =  1.70f;
					parZ =  0.50f;
					parS =  0.10f;
				} else {
					//パーティクル消去
					par.disParticle();
					parS = 0.0f;
					//運動成功処理
					actKp[0] = (int)(SysFunc.fRand()*10)%stkCnt+2;
					actId[0] = 0;	//マリオ行動リセット
					mSe[SE_PIKO].play();		//成功再生
				}
			}
		}

		//---エサ処理---
		foodCtrl();

		//---終了処理---
		if (endTm!=0) {
			// endTm is nonzero only after fatAdd hits the fat cap. The scene changes on the frame
			// it counts down to 0.
			endTm--;
			if (endTm==0) {
				scn.setScene(SCN_END);
			}
		}
	}
	
	// ストックを表示する
	public  void drawStock( GL10 gl, float yd)
	{
		// Bit 3 of this counter flips every 8 draws, so the selected star shows for 8 frames and
		// hides for 8.
		blkTm++;
		if (stkCnt==0) {
			Draw.drawImg( gl, TEX_M1ST, -0.280f, -1.250f-yd, ZP,
						  0.0f, 0.0f, 0.0f, 0.7f, 1.0f, 1.0f, 1.0f, 1.0f);
		} else {
			// Ten stars are laid out in two rows of five at x = -0.5+0.16*column. Each star is lit
			// (colour 1) if its index is below stkCnt and black (colour 0) otherwise. For example,
			// stkCnt 7 lights the whole first row and stars 5 and 6 of the second.
			for (int i=0; i<10; i++) {
				if (i<5) {
					float sc = 0.0f;
					if (stkCnt<5) {		//今回分を反映させる
						if (stkCnt>i) {
							sc = 1.0f;
						}
					} else {
						sc = 1.0f;
					}
					// Exercise ids 2 to 11 map to stars 0 to 9. Rest and transition ids give -1 or
					// -2, so no star blinks then.
					if (i!=(actId[0]-2)) {
						Draw.drawImg( gl, TEX_STAR2, -0.5f+0.16f*i, -1.12f-yd, ZP,
									  0.0f, 0.0f, 0.0f, 0.6f, sc, sc, sc, 1.0f);
					} else {	 //選択中の点滅表示
						if ((blkTm&8)!=0) {
							Draw.drawImg( gl, TEX_STAR2, -0.5f+0.16f*i, -1.12f-yd, ZP,
										  0.0f, 0.0f, 0.0f, 0.6f, sc, sc, sc, 1.0f);
						}
					}
				} else {
					float sc = 0.0f;
					if (stkCnt>=5) {	 //今回分を反映させる
						if(stkCnt>i) {
							sc = 1.0f;
						}
					}
					if (i!=(actId[0]-2)) {
						Draw.drawImg( gl, TEX_STAR2, -0.5f+0.16f*(i-5), -1.27f-yd, ZP,
									  0.0f, 0.0f, 0.0f, 0.6f, sc, sc, sc, 1.0f);
					} else {	//選択中の点滅表示
						if ((blkTm&8)!=0) {
							Draw.drawImg( gl, TEX_STAR2, -0.5f+0.16f*(i-5), -1.27f-yd, ZP,
										  0.0f, 0.0f, 0.0f, 0.6f, sc, sc, sc, 1.0f);
						}
					}					
				}
			}
			Draw.drawImg( gl, TEX_PFORM, -0.650f, -1.20f-yd, ZP,
						  0.0f, 0.0f, 0.0f, 0.6f, 1.0f, 1.0f, 1.0f, 1.0f);
		}		
	}
	
	///////////////////
	///描画処理///////
	public void draw( GL10 gl)
	{
		//---背景描画---
		//背景色
		if (!night) {
			// The daytime background is a flat colour gradient and the night background is black;
			// night also uses star textures instead of the day ones.
			Draw.drawGraVerRect( gl, 0.0f, 0.0f,  ZP, 2.0f,3.5f,  0.5f,1.0f,1.0f,  0.5f,1.0f,1.0f,1.0f);
		} else {
			Draw.drawGraVerRect( gl, 0.0f, 0.0f,  ZP, 2.0f,3.5f,  0.0f,0.0f,0.0f,  0.0f,0.0f,0.0f,1.0f);
		}
		//星
		for (int i=0; i<STAR_MAX; i++) {
			if (star[i].mode!=0) {
				star[i].draw(gl);
			}
		}
		// 太陽＆月
		sunTm+=0.001f;
		// The second image is turned about z by sunTm, which advances 0.001 each draw.
		Draw.drawImg( gl, TEX_MOON1, -0.5f, 0.54999995f, ZP,
					  0.0f, 0.0f, 0.0f, 0.2f, 1.0f, 1.0f, 1.0f, 1.0f);
		Draw.drawImg( gl, TEX_MOON2, -0.5f, 0.54999995f, ZP,
					  0.0f, 0.0f, sunTm, 0.2f, 1.0f, 1.0f, 1.0f, 1.0f);
		// 壁
		Draw.drawImg( gl, TEX_MADO,  0.0f,  0.25f, ZP,
					  0.0f, 0.0f, 0.0f, 0.8f, 1.0f, 1.0f, 1.0f, 1.0f);
		// 窓
		Draw.drawImg( gl, TEX_YUKA,  0.0f,  -0.85f, ZP,
					  -0.25f, 0.0f, 0.0f, 1.5f, 1.0f, 1.0f, 1.0f, 1.0f);
		// 床
		Draw.drawImg( gl, TEX_WIND,  0.0f,  -2.3449998f, ZP,
					  0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
		// 電気
		Draw.drawImg( gl, TEX_GVUP,  0.74f,  -0.895f, ZP,
					  0.0f, 0.0f, 0.0f, 0.7f, 1.0f, 1.0f, 1.0f, 1.0f);
		// ストック
		drawStock( gl, -0.255f);
		//画面上部帯
		Draw.drawGraVerRect( gl,0.0f,1.275f, ZP, 2.0f,0.7f,  1.0f,0.3f,1.0f, 1.0f,0.8f,1.0f,1.0f);
		
		//---マリオ描画---
		gl.glEnable(GL10.GL_DEPTH_TEST);	
		//マリオの影
		Draw.ena3DLight( gl, 0.0f, 0.0f, 0.0f);
		gl.glPushMatrix();
		// The shadow is figure 0 flattened to 1% height, drawn with zero light colour. It sits
		// lower as fat grows: y is -1.878 at fatLv 0.7 and about -2.044 at 2.2.
		gl.glTranslatef( 0.0f, -1.8f-fatLv[0]/9.0f, -0.1f);
		gl.glScalef( 1.0f, 0.01f, 1.0f);
		mar.drawMario( gl, 0);
		gl.glPopMatrix();

		//マリオ描画
		Draw.ena3DLight( gl, 1.0f, 1.0f, 1.0f);
		// One push and pop surrounds all figure slots, so transforms inside drawMario must restore
		// their own state between slots.
		gl.glPushMatrix();	//マトリックス保存
		for (int i=0; i<MAR_MAX; i++) {
			mar.drawMario( gl, i);
		}
		gl.glPopMatrix();	//マトリックス復帰
		Draw.dis3DLight( gl);

		//---エサ描画---
		Draw.drawLine( gl,  -10.0f ,2.6f ,-4.9f,  10.0f,2.6f,
						-4.9f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f);
		// The food hangs from a fixed line at y 2.6 by a cord drawn to 0.2 above its centre.
		if (food.mode!=0) {
			Draw.drawLine( gl, food.xpos, 2.6f,-5.0f, food.xpos,food.ypos+0.2f,
				                food.zpos, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
			food.draw(gl);
		}

		//---スコア描画---
		gl.glDisable(GL10.GL_DEPTH_TEST);
		// Depth testing is turned off first so the HUD and the start text draw over the 3D scene.
		func.drawScore(gl);
		func.drawWeight(gl);
		func.drawSquat(gl);

		//---開始表示---
		if (sttSts==1) {
			// The ready and go images grow with sScl while their stage lasts.
			Draw.drawImg( gl, TEX_READY, 0.0f, 0.0f, ZP,
                      0.0f, 0.0f, 0.0f, sScl, 1.0f, 1.0f, 1.0f, 1.0f);
		} else if (sttSts==2) {
			Draw.drawImg( gl, TEX_GO, 0.0f, 0.0f, ZP,
                      0.0f, 0.0f, 0.0f, sScl, 1.0f, 1.0f, 1.0f, 1.0f);
		}
	}

	///////////////////
	///タッチ処理///////
	public void tchStt( float px, float py)
	{
		// A touch in the lower-right corner (x > 0.5, y < -0.75) ends the scene at once. Any other
		// touch tries to start an exercise.
		if (px>0.50f && py<-0.75f) {
			par.disParticle();
			scn.setScene(SCN_END);
		} else {
			//---運動開始処理---
			if (actId[0]<=1) {
				// Setting actTm to 1 blocks further touches until proc clears it 300 frames into
				// the exercise. So each available count starts at most one exercise, and nothing
				// happens when squCnt is 0.
				if (actTm[0]==0) {
					if (squCnt!=0) {
						squCnt--;
						actTm[0] = 1;
						//軌跡処理用
						trgCnt = 3;
						// These values start the particle trail that proc runs. When the trail
						// finishes, proc picks the exercise.
						parS   = 0.1f;
						//スクワット音再生
						mSe[SE_DMG].play();
					}
				}
			}
		}
	}

	/**
	 * Moves md one 0.01 step toward cmp and returns exactly cmp once it would reach or pass it,
	 * which is what lets callers test arrival with !=. The direction comes from cmp's sign, not
	 * from where md lies. For example, md 0 and cmp -0.25 gives -0.01, -0.02 and so on. md 0.5 and
	 * cmp 0.1 jumps straight to 0.1, because 0.51 is already at or past cmp.
	 */
	public float setPose( float md, float cmp)
	{
		float  ret = 0.0f;
		if (cmp>=0) {
			ret = md+0.01f;
			if (ret>=cmp) {
				ret = cmp;
			}
		} else {
			ret = md-0.01f;
			if (ret<=cmp) {
				ret = cmp;
			}
		}
		return ret;
	}

	/**
	 * Moves md 0.01 toward zero and returns exactly 0.0 once it would reach or cross zero. For
	 * example, -0.035 gives -0.025, -0.015, -0.005, then 0. An input of 0 takes the else branch,
	 * and -0.01 ≤ 0 returns 0.
	 */
	public float setZero( float md)
	{
		float  ret = 0.0f;
		if (md < 0) {
			ret = md+0.01f;
			if (ret>=0) {
				ret = 0.0f;
			}
		} else {
			ret = md-0.01f;
			if (ret<=0) {
				ret = 0.0f;
			}
		}
		return ret;		
	}
	
} ///////////////////////////////////////////////////////////////////////////
