/*
 * Binds 94 views of an inflated layout to fields of a MyRankFragment and later releases them.
 * Apart from six header views, the bindings form 22 parallel rows: ten numbered gen rows, then
 * named rows from Bronze to Without. Each row has a label, a Per label and a Per holder, plus a
 * separate outer holder that is bound in its own block at the end. The constructor performs every
 * lookup and cast at once, and unbind nulls the same 94 fields, so the two lists must stay in
 * step. The target field links the two calls and is cleared by the first unbind.
 */
package com.brarevel.freelancing.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarevel.freelancing.R;

/**
 * Serves as the ButterKnife Unbinder for MyRankFragment and holds nothing but the target between
 * construction and release.
 */
public class MyRankFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private MyRankFragment target;

  /**
   * Every lookup here is required. A missing id or a wrong widget class makes
   * findRequiredViewAsType throw IllegalStateException naming the quoted field. Because the
   * assignments run in order, fields above the failing line stay set while those below keep their
   * previous values. For example, if R.id.labelGen3 were absent, labelGen1 through holderGen2Per
   * would be assigned and labelGen3 onward would not.
   */
  public MyRankFragment_ViewBinding(MyRankFragment target, View source) {
    this.target = target;

    // Six header views come first: three LinearLayout holders and three TextViews, including the
    // current and next rank labels.
    target.holderMyTeam = Utils.findRequiredViewAsType(source, R.id.holderMyTeam, "field 'holderMyTeam'", LinearLayout.class);
    target.holderHotline = Utils.findRequiredViewAsType(source, R.id.holderHotline, "field 'holderHotline'", LinearLayout.class);
    target.holderUpline = Utils.findRequiredViewAsType(source, R.id.holderUpline, "field 'holderUpline'", LinearLayout.class);
    target.labelScroll = Utils.findRequiredViewAsType(source, R.id.labelScroll, "field 'labelScroll'", TextView.class);
    target.labelCurrentRank = Utils.findRequiredViewAsType(source, R.id.labelCurrentRank, "field 'labelCurrentRank'", TextView.class);
    target.labelNextRank = Utils.findRequiredViewAsType(source, R.id.labelNextRank, "field 'labelNextRank'", TextView.class);
    // Each row binds three views in a fixed order: the row TextView, its Per TextView and a
    // LinearLayout named holder...Per. Gen1 to gen10 repeat this pattern with only the number
    // changing. Adding a generation therefore means three lines here, one holderGen line in the
    // later block and four matching lines in unbind.
    target.labelGen1 = Utils.findRequiredViewAsType(source, R.id.labelGen1, "field 'labelGen1'", TextView.class);
    // The Per label is a TextView, while the holder...Per beside it is a LinearLayout; swapping
    // those widget types in the layout makes the class check throw.
    target.labelGen1Per = Utils.findRequiredViewAsType(source, R.id.labelGen1Per, "field 'labelGen1Per'", TextView.class);
    target.holderGen1Per = Utils.findRequiredViewAsType(source, R.id.holderGen1Per, "field 'holderGen1Per'", LinearLayout.class);
    target.labelGen2 = Utils.findRequiredViewAsType(source, R.id.labelGen2, "field 'labelGen2'", TextView.class);
    target.labelGen2Per = Utils.findRequiredViewAsType(source, R.id.labelGen2Per, "field 'labelGen2Per'", TextView.class);
    target.holderGen2Per = Utils.findRequiredViewAsType(source, R.id.holderGen2Per, "field 'holderGen2Per'", LinearLayout.class);
    target.labelGen3 = Utils.findRequiredViewAsType(source, R.id.labelGen3, "field 'labelGen3'", TextView.class);
    target.labelGen3Per = Utils.findRequiredViewAsType(source, R.id.labelGen3Per, "field 'labelGen3Per'", TextView.class);
    target.holderGen3Per = Utils.findRequiredViewAsType(source, R.id.holderGen3Per, "field 'holderGen3Per'", LinearLayout.class);
    target.labelGen4 = Utils.findRequiredViewAsType(source, R.id.labelGen4, "field 'labelGen4'", TextView.class);
    target.labelGen4Per = Utils.findRequiredViewAsType(source, R.id.labelGen4Per, "field 'labelGen4Per'", TextView.class);
    target.holderGen4Per = Utils.findRequiredViewAsType(source, R.id.holderGen4Per, "field 'holderGen4Per'", LinearLayout.class);
    target.labelGen5 = Utils.findRequiredViewAsType(source, R.id.labelGen5, "field 'labelGen5'", TextView.class);
    target.labelGen5Per = Utils.findRequiredViewAsType(source, R.id.labelGen5Per, "field 'labelGen5Per'", TextView.class);
    target.holderGen5Per = Utils.findRequiredViewAsType(source, R.id.holderGen5Per, "field 'holderGen5Per'", LinearLayout.class);
    target.labelGen6 = Utils.findRequiredViewAsType(source, R.id.labelGen6, "field 'labelGen6'", TextView.class);
    target.labelGen6Per = Utils.findRequiredViewAsType(source, R.id.labelGen6Per, "field 'labelGen6Per'", TextView.class);
    target.holderGen6Per = Utils.findRequiredViewAsType(source, R.id.holderGen6Per, "field 'holderGen6Per'", LinearLayout.class);
    target.labelGen7 = Utils.findRequiredViewAsType(source, R.id.labelGen7, "field 'labelGen7'", TextView.class);
    target.labelGen7Per = Utils.findRequiredViewAsType(source, R.id.labelGen7Per, "field 'labelGen7Per'", TextView.class);
    target.holderGen7Per = Utils.findRequiredViewAsType(source, R.id.holderGen7Per, "field 'holderGen7Per'", LinearLayout.class);
    target.labelGen8 = Utils.findRequiredViewAsType(source, R.id.labelGen8, "field 'labelGen8'", TextView.class);
    target.labelGen8Per = Utils.findRequiredViewAsType(source, R.id.labelGen8Per, "field 'labelGen8Per'", TextView.class);
    target.holderGen8Per = Utils.findRequiredViewAsType(source, R.id.holderGen8Per, "field 'holderGen8Per'", LinearLayout.class);
    target.labelGen9 = Utils.findRequiredViewAsType(source, R.id.labelGen9, "field 'labelGen9'", TextView.class);
    target.labelGen9Per = Utils.findRequiredViewAsType(source, R.id.labelGen9Per, "field 'labelGen9Per'", TextView.class);
    target.holderGen9Per = Utils.findRequiredViewAsType(source, R.id.holderGen9Per, "field 'holderGen9Per'", LinearLayout.class);
    target.labelGen10 = Utils.findRequiredViewAsType(source, R.id.labelGen10, "field 'labelGen10'", TextView.class);
    target.labelGen10Per = Utils.findRequiredViewAsType(source, R.id.labelGen10Per, "field 'labelGen10Per'", TextView.class);
    target.holderGen10Per = Utils.findRequiredViewAsType(source, R.id.holderGen10Per, "field 'holderGen10Per'", LinearLayout.class);
    // After the ten numbered rows, the same three-view pattern continues for the named rows in
    // this order: Bronze, Silver, Gold, Platinum, Diamond, Ambassador, Brand, Royal, Crown.
    target.labelBronze = Utils.findRequiredViewAsType(source, R.id.labelBronze, "field 'labelBronze'", TextView.class);
    target.labelBronzePer = Utils.findRequiredViewAsType(source, R.id.labelBronzePer, "field 'labelBronzePer'", TextView.class);
    target.holderBronzePer = Utils.findRequiredViewAsType(source, R.id.holderBronzePer, "field 'holderBronzePer'", LinearLayout.class);
    target.labelSilver = Utils.findRequiredViewAsType(source, R.id.labelSilver, "field 'labelSilver'", TextView.class);
    target.labelSilverPer = Utils.findRequiredViewAsType(source, R.id.labelSilverPer, "field 'labelSilverPer'", TextView.class);
    target.holderSilverPer = Utils.findRequiredViewAsType(source, R.id.holderSilverPer, "field 'holderSilverPer'", LinearLayout.class);
    target.labelGold = Utils.findRequiredViewAsType(source, R.id.labelGold, "field 'labelGold'", TextView.class);
    target.labelGoldPer = Utils.findRequiredViewAsType(source, R.id.labelGoldPer, "field 'labelGoldPer'", TextView.class);
    target.holderGoldPer = Utils.findRequiredViewAsType(source, R.id.holderGoldPer, "field 'holderGoldPer'", LinearLayout.class);
    target.labelPlatinum = Utils.findRequiredViewAsType(source, R.id.labelPlatinum, "field 'labelPlatinum'", TextView.class);
    target.labelPlatinumPer = Utils.findRequiredViewAsType(source, R.id.labelPlatinumPer, "field 'labelPlatinumPer'", TextView.class);
    target.holderPlatinumPer = Utils.findRequiredViewAsType(source, R.id.holderPlatinumPer, "field 'holderPlatinumPer'", LinearLayout.class);
    target.labelDiamond = Utils.findRequiredViewAsType(source, R.id.labelDiamond, "field 'labelDiamond'", TextView.class);
    target.labelDiamondPer = Utils.findRequiredViewAsType(source, R.id.labelDiamondPer, "field 'labelDiamondPer'", TextView.class);
    target.holderDiamondPer = Utils.findRequiredViewAsType(source, R.id.holderDiamondPer, "field 'holderDiamondPer'", LinearLayout.class);
    target.labelAmbassador = Utils.findRequiredViewAsType(source, R.id.labelAmbassador, "field 'labelAmbassador'", TextView.class);
    target.labelAmbassadorPer = Utils.findRequiredViewAsType(source, R.id.labelAmbassadorPer, "field 'labelAmbassadorPer'", TextView.class);
    target.holderAmbassadorPer = Utils.findRequiredViewAsType(source, R.id.holderAmbassadorPer, "field 'holderAmbassadorPer'", LinearLayout.class);
    target.labelBrand = Utils.findRequiredViewAsType(source, R.id.labelBrand, "field 'labelBrand'", TextView.class);
    // This is the one binding where a field name and its id differ: the field is labelBarndPer
    // while the id is R.id.labelBrandPer. The quoted text follows the field name, so an error
    // reports labelBarndPer. Renaming either side must keep this pairing and the matching unbind
    // line.
    target.labelBarndPer = Utils.findRequiredViewAsType(source, R.id.labelBrandPer, "field 'labelBarndPer'", TextView.class);
    target.holderBrandPer = Utils.findRequiredViewAsType(source, R.id.holderBrandPer, "field 'holderBrandPer'", LinearLayout.class);
    target.labelRoyal = Utils.findRequiredViewAsType(source, R.id.labelRoyal, "field 'labelRoyal'", TextView.class);
    target.labelRoyalPer = Utils.findRequiredViewAsType(source, R.id.labelRoyalPer, "field 'labelRoyalPer'", TextView.class);
    target.holderRoyalPer = Utils.findRequiredViewAsType(source, R.id.holderRoyalPer, "field 'holderRoyalPer'", LinearLayout.class);
    target.labelCrown = Utils.findRequiredViewAsType(source, R.id.labelCrown, "field 'labelCrown'", TextView.class);
    target.labelCrownPer = Utils.findRequiredViewAsType(source, R.id.labelCrownPer, "field 'labelCrownPer'", TextView.class);
    target.holderCrownPer = Utils.findRequiredViewAsType(source, R.id.holderCrownPer, "field 'holderCrownPer'", LinearLayout.class);
    // Total, Earn and Without close the row list with the same trio, bringing the total to 22 rows
    // and 66 bindings ahead of the outer holder block.
    target.labelTotal = Utils.findRequiredViewAsType(source, R.id.labelTotal, "field 'labelTotal'", TextView.class);
    target.labelTotalPer = Utils.findRequiredViewAsType(source, R.id.labelTotalPer, "field 'labelTotalPer'", TextView.class);
    target.holderTotalPer = Utils.findRequiredViewAsType(source, R.id.holderTotalPer, "field 'holderTotalPer'", LinearLayout.class);
    target.labelEarn = Utils.findRequiredViewAsType(source, R.id.labelEarn, "field 'labelEarn'", TextView.class);
    target.labelEarnPer = Utils.findRequiredViewAsType(source, R.id.labelEarnPer, "field 'labelEarnPer'", TextView.class);
    target.holderEarnPer = Utils.findRequiredViewAsType(source, R.id.holderEarnPer, "field 'holderEarnPer'", LinearLayout.class);
    target.labelWithout = Utils.findRequiredViewAsType(source, R.id.labelWithout, "field 'labelWithout'", TextView.class);
    target.labelWithoutPer = Utils.findRequiredViewAsType(source, R.id.labelWithoutPer, "field 'labelWithoutPer'", TextView.class);
    target.holderWithoutPer = Utils.findRequiredViewAsType(source, R.id.holderWithoutPer, "field 'holderWithoutPer'", LinearLayout.class);
    // Each row's outer holder is bound in this second block, following the row order above: ten
    // gen holders, then the nine named ones, then Total, Earn and Without. These are distinct ids
    // from the holder...Per containers, so every row needs two LinearLayout views present in the
    // layout.
    target.holderGen1 = Utils.findRequiredViewAsType(source, R.id.holderGen1, "field 'holderGen1'", LinearLayout.class);
    target.holderGen2 = Utils.findRequiredViewAsType(source, R.id.holderGen2, "field 'holderGen2'", LinearLayout.class);
    target.holderGen3 = Utils.findRequiredViewAsType(source, R.id.holderGen3, "field 'holderGen3'", LinearLayout.class);
    target.holderGen4 = Utils.findRequiredViewAsType(source, R.id.holderGen4, "field 'holderGen4'", LinearLayout.class);
    target.holderGen5 = Utils.findRequiredViewAsType(source, R.id.holderGen5, "field 'holderGen5'", LinearLayout.class);
    target.holderGen6 = Utils.findRequiredViewAsType(source, R.id.holderGen6, "field 'holderGen6'", LinearLayout.class);
    target.holderGen7 = Utils.findRequiredViewAsType(source, R.id.holderGen7, "field 'holderGen7'", LinearLayout.class);
    target.holderGen8 = Utils.findRequiredViewAsType(source, R.id.holderGen8, "field 'holderGen8'", LinearLayout.class);
    target.holderGen9 = Utils.findRequiredViewAsType(source, R.id.holderGen9, "field 'holderGen9'", LinearLayout.class);
    target.holderGen10 = Utils.findRequiredViewAsType(source, R.id.holderGen10, "field 'holderGen10'", LinearLayout.class);
    // The named-row holders follow the gen holders in the same order used in the trio block.
    target.holderBronze = Utils.findRequiredViewAsType(source, R.id.holderBronze, "field 'holderBronze'", LinearLayout.class);
    target.holderSilver = Utils.findRequiredViewAsType(source, R.id.holderSilver, "field 'holderSilver'", LinearLayout.class);
    target.holderGold = Utils.findRequiredViewAsType(source, R.id.holderGold, "field 'holderGold'", LinearLayout.class);
    target.holderPlatinum = Utils.findRequiredViewAsType(source, R.id.holderPlatinum, "field 'holderPlatinum'", LinearLayout.class);
    target.holderDiamond = Utils.findRequiredViewAsType(source, R.id.holderDiamond, "field 'holderDiamond'", LinearLayout.class);
    target.holderAmbassador = Utils.findRequiredViewAsType(source, R.id.holderAmbassador, "field 'holderAmbassador'", LinearLayout.class);
    target.holderBrand = Utils.findRequiredViewAsType(source, R.id.holderBrand, "field 'holderBrand'", LinearLayout.class);
    target.holderRoyal = Utils.findRequiredViewAsType(source, R.id.holderRoyal, "field 'holderRoyal'", LinearLayout.class);
    target.holderCrown = Utils.findRequiredViewAsType(source, R.id.holderCrown, "field 'holderCrown'", LinearLayout.class);
    target.holderTotal = Utils.findRequiredViewAsType(source, R.id.holderTotal, "field 'holderTotal'", LinearLayout.class);
    target.holderEarn = Utils.findRequiredViewAsType(source, R.id.holderEarn, "field 'holderEarn'", LinearLayout.class);
    // Last binding; a layout change that drops any of the 94 ids fails here at construction rather
    // than when the field is first used.
    target.holderWithout = Utils.findRequiredViewAsType(source, R.id.holderWithout, "field 'holderWithout'", LinearLayout.class);
  }

  /**
   * Releases all 94 references; calling it twice throws, and after it returns every field this
   * binding set reads as null.
   */
  @Override
  public void unbind() {
    // Copies the target into a local so the instance field can be cleared before the fields are
    // nulled.
    MyRankFragment target = this.target;
    // Guards against a repeated unbind; this exception is the only signal that the bindings were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first sends any later call into the guard above, and the binding no longer
    // keeps the fragment reachable.
    this.target = null;

    // The nulling mirrors the constructor line for line: header views first, then each row's trio,
    // then the outer holders. Keeping the two orders aligned makes a missed field easy to spot.
    target.holderMyTeam = null;
    target.holderHotline = null;
    target.holderUpline = null;
    target.labelScroll = null;
    target.labelCurrentRank = null;
    target.labelNextRank = null;
    target.labelGen1 = null;
    target.labelGen1Per = null;
    target.holderGen1Per = null;
    target.labelGen2 = null;
    target.labelGen2Per = null;
    target.holderGen2Per = null;
    target.labelGen3 = null;
    target.labelGen3Per = null;
    target.holderGen3Per = null;
    target.labelGen4 = null;
    target.labelGen4Per = null;
    target.holderGen4Per = null;
    target.labelGen5 = null;
    target.labelGen5Per = null;
    target.holderGen5Per = null;
    target.labelGen6 = null;
    target.labelGen6Per = null;
    target.holderGen6Per = null;
    target.labelGen7 = null;
    target.labelGen7Per = null;
    target.holderGen7Per = null;
    target.labelGen8 = null;
    target.labelGen8Per = null;
    target.holderGen8Per = null;
    target.labelGen9 = null;
    target.labelGen9Per = null;
    target.holderGen9Per = null;
    target.labelGen10 = null;
    target.labelGen10Per = null;
    target.holderGen10Per = null;
    target.labelBronze = null;
    target.labelBronzePer = null;
    target.holderBronzePer = null;
    target.labelSilver = null;
    target.labelSilverPer = null;
    target.holderSilverPer = null;
    target.labelGold = null;
    target.labelGoldPer = null;
    target.holderGoldPer = null;
    target.labelPlatinum = null;
    target.labelPlatinumPer = null;
    target.holderPlatinumPer = null;
    target.labelDiamond = null;
    target.labelDiamondPer = null;
    target.holderDiamondPer = null;
    target.labelAmbassador = null;
    target.labelAmbassadorPer = null;
    target.holderAmbassadorPer = null;
    // The Brand row's Per label is cleared through its field name labelBarndPer, matching the
    // constructor.
    target.labelBrand = null;
    target.labelBarndPer = null;
    target.holderBrandPer = null;
    target.labelRoyal = null;
    target.labelRoyalPer = null;
    target.holderRoyalPer = null;
    target.labelCrown = null;
    target.labelCrownPer = null;
    target.holderCrownPer = null;
    target.labelTotal = null;
    target.labelTotalPer = null;
    target.holderTotalPer = null;
    target.labelEarn = null;
    target.labelEarnPer = null;
    target.holderEarnPer = null;
    target.labelWithout = null;
    target.labelWithoutPer = null;
    target.holderWithoutPer = null;
    // Outer row holders are cleared last, in the same order in which they were bound.
    target.holderGen1 = null;
    target.holderGen2 = null;
    target.holderGen3 = null;
    target.holderGen4 = null;
    target.holderGen5 = null;
    target.holderGen6 = null;
    target.holderGen7 = null;
    target.holderGen8 = null;
    target.holderGen9 = null;
    target.holderGen10 = null;
    target.holderBronze = null;
    target.holderSilver = null;
    target.holderGold = null;
    target.holderPlatinum = null;
    target.holderDiamond = null;
    target.holderAmbassador = null;
    target.holderBrand = null;
    target.holderRoyal = null;
    target.holderCrown = null;
    target.holderTotal = null;
    target.holderEarn = null;
    // Final field; after this, none of the views bound above can be reached through the fragment
    // fields this binding set.
    target.holderWithout = null;
  }
}
