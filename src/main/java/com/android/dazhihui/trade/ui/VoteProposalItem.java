package com.android.dazhihui.trade.ui;

/**
 * One proposal of a meeting: an order number such as "1" heads the sub-items "1.01", "1.02".
 * voteStatus "1" when already voted; choice "0" none, "1" agree, "2" disagree, "3" waiver;
 * inputValue the votes typed in cumulative voting, whose group headers carry the rule.
 */
final class VoteProposalItem {
    String orderNumber;
    String name;
    String voteStatus;
    String choice = "0";
    String inputValue = "";
    String voteRule;
    String ruleDetail;
}
