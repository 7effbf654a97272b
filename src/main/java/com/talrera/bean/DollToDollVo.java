/*
 * Pairs one MainDolls item with a list of related MainDolls goods.
 */
package com.talrera.bean;

import java.io.Serializable;
import java.util.List;

public class DollToDollVo implements Serializable {

    public MainDolls doll;

    public List<MainDolls> goodsList;
}
