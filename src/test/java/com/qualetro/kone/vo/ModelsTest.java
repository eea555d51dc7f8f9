/*
 * Plain JUnit checks that JsonUtil reads server answers into the model classes and returns null
 * for text that is not the model. Gson parses this single-quoted JSON because its fromJson(String)
 * is lenient. Each number takes the type of its field: RID 7 reads as "7" in FindUtil, as 7 in
 * HuHuGetUnitVo, and DISTRICTID as 12.0.
 */
package com.qualetro.kone.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.qualetro.util.JsonUtil;

import org.junit.Test;

public class ModelsTest {

    @Test
    public void serverAnswersAreReadIntoTheModels() {
        FindUtil find = JsonUtil.fromJson("{'code':'101','msg':'成功','data':{'CALLORDERMOBILE':'138|139','RID':7}}", FindUtil.class);
        assertEquals("101", find.getCode());
        assertEquals("138|139", find.getUnit().getCallOrderMobile());
        assertEquals("7", find.getUnit().getRid());

        HuHuGetUnitVo unit = JsonUtil.fromJson("{'code':'101','data':{'RID':7,'LOCKS':[{'PHYSICALFLOOR':'1',"
                + "'DISTRICTID':12,'LOCKKEY':'k','CREDATE':1700000000000}]}}", HuHuGetUnitVo.class);
        HuHuGetUnitVo.DataBean.LOCKSBean lock = unit.getData().getLOCKS().get(0);
        assertEquals(7, unit.getData().getRID());
        assertEquals(12.0, lock.getDISTRICTID());
        assertEquals("k", lock.getLOCKKEY());
        // A millisecond count this large needs a long field; an int would overflow.
        assertEquals(1700000000000L, lock.getCREDATE());

        CallInfoVo calls = JsonUtil.fromJson("{'code':'101','data':[{'RID':3,'UNITAREA':89.5,'CALLNO':'0301'}]}", CallInfoVo.class);
        assertEquals(89.5, calls.getData().get(0).getUNITAREA(), 0);
        assertEquals("0301", calls.getData().get(0).getCALLNO());

        RsFaceList faces = JsonUtil.fromJson("{'code':'102','msg':'无数据','data':[{'ID':4,'CREATEDATE':'2026-12-01'}]}", RsFaceList.class);
        assertEquals("无数据", faces.getMsg());
        assertEquals("2026-12-01", faces.getData().get(0).getCREATEDATE());
    }

    @Test
    public void textThatIsNotTheModelReadsAsNull() {
        // HTML is not JSON, so Gson throws a JsonParseException, which JsonUtil turns into null.
        assertNull(JsonUtil.fromJson("<html>502 Bad Gateway</html>", BaseModel.class));
        // Here data is an object where RsFaceList expects a list, so Gson also fails and the
        // result is null.
        assertNull(JsonUtil.fromJson("{'code':'101','data':{'ID':4}}", RsFaceList.class));
    }
}
