/*
 * Names four problem domains, one constant for each.
 */
package DranoRix;

public enum ProblemList
{
    MultiArmedBandit,

    OnlineBinPacking,

    JobShopScheduling,

    OnlinePortfolioSelection
    ;
}
