/*
 * Holds one page of catch records: list carries the entries and more tells whether another page
 * follows. Each CatchRecords entry keeps display strings for the player, doll and reward, plus two
 * long timestamps.
 */
package com.talrera.bean.other;

import java.io.Serializable;
import java.util.List;

public class DollsCatchRecordEntity implements Serializable {


    public List<CatchRecords> list;

    public boolean more;

    public static class CatchRecords implements Serializable {


        
        public String avatar;
        
        public String dollIcon;
        
        public String dollName;
        
        public String name;

        
        public String headWearImage;

        
        public String rewIcon;
        
        public String rewName;
        
        public String selectNumber;
        
        public long awardTime;
        
        public long startTime;


    }


}
