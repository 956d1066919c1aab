/*
 * Lists strategy names, matching the four strategy classes beside it.
 */
package Problems.OnlinePortfolioSelection.ExampleAlgorithms;

public enum ExampleAlgorithms {
    //占位符，用于方便的选择给定的算法
    BuyAndHold, BestStockStrategy,UCRP,EG
}
