package com.zenranex.mdp.cars;

/**
 * 非免检车辆：先选择检查车辆
 */
public class NoExemptionCheckActivity extends ChooseCheckCarActivity {
}
