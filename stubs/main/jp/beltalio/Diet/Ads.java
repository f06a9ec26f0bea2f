/*
 * Both calls only print their argument and return at once, giving no callback or result.
 */
package jp.beltalio.Diet;

//======================================================================
//=== STAND-IN for the ad networks and the online ranking board.
//=== Those outside services can't be had here: each request is printed
//=== as one line, and nothing is shown, sent or received.
//======================================================================
public class Ads {
	//------------------------------
	//--- 広告 (RCMD_FEAT: おすすめ, RCMD_APPC: 終了時)
	//------------------------------
	public static void show( int cmd ){
		System.out.println( "ads: request " + cmd );
	}
	//------------------------------
	//--- ランキング (ベストスコア)
	//------------------------------
	public static void rank( int sco ){
		System.out.println( "ranking: board with best " + sco );
	}
}
