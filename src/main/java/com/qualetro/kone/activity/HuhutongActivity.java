/*
 * Provides a dial pad for calling another household. Digit buttons append their tag text to a
 * non-editable field, and the delete button removes the character before the cursor. The video
 * button validates the entry as an eight-digit number and splits it into block (2), cell (2) and
 * unit (4) parts, then sends a keyed request built from the stored community id and a timestamp
 * through HttpRequester, with the call type as the tag. onResponse formats a display name from the
 * same parts and, on code "101", stores the callee phone list and starts an audio or video call;
 * for tag 2 the stored VIDEOCALL mode chooses how. blockNo, cellNo and unitNo are set by dial and
 * read by onResponse, so a response is only meaningful after a dial. Only dial(2) is called here.
 */
package com.qualetro.kone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualetro.chat.AudioConverseActivity;
import com.qualetro.chat.VideoConverseActivity;
import com.qualetro.kone.R;
import com.qualetro.kone.common.ToastUtil;
import com.qualetro.kone.base.HttpRequester;
import com.qualetro.kone.base.ResponseListener;
import com.qualetro.kone.vo.BaseModel;
import com.qualetro.kone.vo.FindUtil;
import com.qualetro.kone.vo.HuHuGetUnitVo;
import com.qualetro.linphone.LinphoneManager;
import com.qualetro.util.JsonUtil;
import com.qualetro.util.PrefUtil;
import com.qualetro.yx.NimCallLauncher;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HuhutongActivity extends MBaseActivity implements View.OnClickListener,ResponseListener{

    private EditText numberInput;
    private ImageView deleteButton;
    public static List<String> recentNumbers=new ArrayList<>();
    HttpRequester requester;

    FindUtil findResult;
    HuHuGetUnitVo unitResult;

    /**
     * Community id plus block and unit, without the cell; compared with the stored CALLINFO to
     * refuse calling one's own unit.
     */
    private String callTarget="";
    private String blockNo;
    private String cellNo;
    private String unitNo;
    private TextView helpText;

    private String videoMode;

    /**
     * The activity is passed to HttpRequester and, as a ResponseListener, receives the replies in
     * onResponse.
     */
    public HuhutongActivity(){
        requester=new HttpRequester(this,this);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huhutong_layout);
        this.numberInput=findViewById(R.id.edtNumber);
        // TYPE_NULL keeps the soft keyboard from appearing, so text enters only through the pad
        // buttons.
        this.numberInput.setInputType(InputType.TYPE_NULL);
        this.deleteButton=findViewById(R.id.btnCancel);
        this.deleteButton.setOnClickListener(this);

        // None of these button ids has its own case, so each falls to the default branch of
        // onClick and appends its view tag.
        findViewById(R.id.btn_0).setOnClickListener(this);
        findViewById(R.id.btn_1).setOnClickListener(this);
        findViewById(R.id.btn_2).setOnClickListener(this);
        findViewById(R.id.btn_3).setOnClickListener(this);
        findViewById(R.id.btn_4).setOnClickListener(this);
        findViewById(R.id.btn_5).setOnClickListener(this);
        findViewById(R.id.btn_6).setOnClickListener(this);
        findViewById(R.id.btn_7).setOnClickListener(this);
        findViewById(R.id.btn_8).setOnClickListener(this);
        findViewById(R.id.btn_9).setOnClickListener(this);
        findViewById(R.id.btn_xin).setOnClickListener(this);
        findViewById(R.id.huhuvideo).setOnClickListener(this);
        findViewById(R.id.btn_jin).setOnClickListener(this);
        findViewById(R.id.regis_back).setOnClickListener(this);
        findViewById(R.id.shiyongzhinan).setOnClickListener(this);
        helpText=findViewById(R.id.tv_help);
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.btnCancel:
                deleteDigit();
                return;
            case R.id.huhuvideo:
                dial(2);
                return;
            case R.id.regis_back:
                finish();
                return;
            case R.id.shiyongzhinan:
                // INVISIBLE rather than GONE keeps the help text's space in the layout, so
                // toggling does not shift the pad.
                if(helpText.getVisibility()==View.VISIBLE){
                    helpText.setVisibility(View.INVISIBLE);
                }else{
                    helpText.setVisibility(View.VISIBLE);
                }
                return;
            default:
                // Both branches insert at the end, because for an empty field position 0 is the
                // length; for example, tag "7" on "0102" gives "01027".
                String str=view.getTag().toString();
                if((str==null)||(str.equals("")))return;
                Editable text = this.numberInput.getText();
                if(text.length()>0) {
                    text.insert(text.length(), str);
                }else{
                    text.insert(0, str);
                }
        }
    }

    /**
     * huhuType is sent as the request tag and comes back as requestTag in onResponse, where it
     * selects the handling branch.
     */
    private void dial(int huhuType){

        String numberString=numberInput.getText().toString();
        if(numberString.equals("")){
            ToastUtil.show(getApplicationContext(),"呼叫号码不能为空");return;
        }else{
            // matches() demands that the whole string be digits; combined with the length check,
            // only exactly eight digits pass.
            Pattern p = Pattern.compile("[0-9]*");
            Matcher m = p.matcher(numberString);
            if(!m.matches()){
                ToastUtil.show(getApplicationContext(), "呼叫格式有误");return;

            }
            if(numberString.length()!=8){
                ToastUtil.show(getApplicationContext(), "呼叫格式有误");return;
            }else{
                // Example: "01020305" gives block "01", cell "02" and unit "0305".
                blockNo=numberString.substring(0,2);
                cellNo=numberString.substring(2,4);
                unitNo=numberString.substring(4,8);

                String fcommunityid = PrefUtil.getString("COMMUNITYID", this);
                String ftimeStamp=System.currentTimeMillis()+"";
                // The key is derived from the same community id and timestamp that are sent as
                // COMMUNITYID and TIMESTAMP, so those values must match the ones in the URL.
                String ffkey=requester.createKey(fcommunityid,ftimeStamp);
                callTarget=PrefUtil.getString("COMMUNITYID",this)+blockNo+unitNo;

                String callInfomation=PrefUtil.getString("CALLINFO",this);

                if(callTarget.equals(callInfomation)){
                    ToastUtil.show(getApplicationContext(),"不能呼叫自己");return;
                }else {
                    // Cell "00" means no cell: CELLNO is sent empty, and onResponse then uses the
                    // name format without a cell.
                    if(cellNo.equals("00")){
                        cellNo="";
                    }
                    Log.i("dadee","blokckno--"+blockNo+"cellno-"+cellNo+"--unutno--"+unitNo);
                    String url="http://203.0.113.10:9090/doorcloud/appcity/findUnit.do?"+"COMMUNITYID="+fcommunityid+"&BLOCKNO="+blockNo+"&CELLNO="+cellNo+"&UNITNO="+unitNo+"&CELLID="+PrefUtil.getString("CELLID",this)+"&FKEY="+ffkey+"&TIMESTAMP="+ftimeStamp;
                    requester.request(url,huhuType);

                }
            }

        }


    }
    /**
     * Removes the character just before the selection start; at position 0 nothing happens.
     * Example: "0102" with the cursor at 4 becomes "010".
     */
    private void deleteDigit(){
        int i = this.numberInput.getSelectionStart();
        if (i>0) {
            Editable text = numberInput.getText();
            text.delete(i-1, i);
        }
    }


    @Override
    public void onResponse(String response, int requestTag) {
        // The display name is built before the response is checked, from the fields that dial set.
        String housingInfo = PrefUtil.readString("HOUSINGINFO", this);
        String displayName ;
        // Strips one leading zero only: "01" becomes "1", and "00" becomes "0".
        if(blockNo.subSequence(0,1).equals("0")){
            blockNo=blockNo.substring(1,blockNo.length());
        }
        // Example: "01020305" yields block "1", cell "2" and unit "0305" (the unit keeps its
        // zeros), giving "1栋2单元0305室"; with cell "00" the result is "1栋0305室".
        if (!cellNo.equals("")&&cellNo.length()>=2) {
            if(cellNo.subSequence(0,1).equals("0")){
                cellNo=cellNo.substring(1,cellNo.length());
            }
            displayName = blockNo + "栋" + cellNo + "单元" + unitNo + "室";
        } else {
            displayName = blockNo + "栋" + unitNo + "室";
        }

        if(response!=null){
            switch (requestTag){
                case 1:
                    // Tag 1 parses the generic FindUtil reply; an unparsable body ends silently.
                    findResult= JsonUtil.fromJson(response, FindUtil.class);
                    if(findResult==null){
                        return;
                    }
                    if (findResult.getCode().equals("101")) {
                        PrefUtil.putString("CALL_HUHU_COUNT", "0", this);
                        // Resets the call counter and stores the pipe-separated callee list, whose
                        // first entry becomes the callee id.
                        PrefUtil.putString("PHONE_ARRAY", findResult.getUnit().getCallOrderMobile(), this);

                        // The pipe is escaped because split takes a regex, in which a bare "|"
                        // would mean alternation.
                        String userId = PrefUtil.getString("PHONE_ARRAY", this).split("\\|")[0];
                        String callPhone = PrefUtil.getString("MOBILE", this);
                        Intent intent = new Intent(this, AudioConverseActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("userName", displayName);
                        intent.putExtra("userId", userId);
                        intent.putExtra("call_phone", callPhone);
                        intent.putExtra("call_type", 1);
                        intent.putExtra("HOUSINGINFO", housingInfo);
                        PrefUtil.putString("CALL_TYPE_HUHU", "1", this);
                        startActivity(intent);
                    }else{
                        ToastUtil.show(getApplicationContext(), findResult.getMsg());
                    }

                    return;
                case 2:
                    findResult= JsonUtil.fromJson(response, FindUtil.class);
                    // Both views come from the same body: unitResult decides success, while
                    // findResult supplies the message on failure.
                    unitResult=JsonUtil.fromJson(response, HuHuGetUnitVo.class);
                    Log.i("dadee","huhuVideo-"+response);
                    if (unitResult == null) {
                        return;
                    }

                    if(unitResult.getCode().equals("101")){

                        PrefUtil.putString("CALL_HUHU_COUNT", "0", this);
                        PrefUtil.putString("PHONE_ARRAY", unitResult.getData().getCALLORDERMOBILE(), this);//存了所有的号码
                        Log.i("dadee","--callorderMobile--"+unitResult.getData().getCALLORDERMOBILE());

                        String userId = PrefUtil.getString("PHONE_ARRAY", this).split("\\|")[0];//存了第一个号码
                        String callPhone = PrefUtil.getString("MOBILE", this);
                        String unitno=unitResult.getData().getUNITNO();
                        int locks_size=unitResult.getData().getLOCKS().size();
                        List<HuHuGetUnitVo.DataBean.LOCKSBean> locks_list=unitResult.getData().getLOCKS();
                        // The lock on physical floor "1" has its MAC stored with the colons
                        // removed; if several match, the last one wins.
                        for(int i=0;i<locks_size;i++){
                            if(locks_list.get(i).getPHYSICALFLOOR().equals("1")){
                                PrefUtil.putString("MAC_ADDRESS_HUHU",locks_list.get(i).getLOCKMAC().replace(":",""),this);
                            }
                        }

                        // "Y" opens VideoConverseActivity, "W" launches a video call through
                        // NimCallLauncher, and "L" calls through LinphoneManager with the unit
                        // number; any other value starts no call.
                        videoMode = PrefUtil.getString("VIDEOCALL", this);

                        if(videoMode.equals("Y")){//语音视频模式
                            Intent intent = new Intent(this, VideoConverseActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("userName", displayName);
                            intent.putExtra("userId", userId);
                            intent.putExtra("call_phone", callPhone);
                            intent.putExtra("HOUSINGINFO", housingInfo);
                            // CALL_TYPE_HUHU records "2" for this video path, against "1" for the
                            // audio path of tag 1.
                            PrefUtil.putString("CALL_TYPE_HUHU", "2", this);
                            startActivity(intent);
                        }else if(videoMode.equals("W")){
                            Log.i("dadee","huhuVideo-"+userId+"--MOBILE--"+callPhone);
                            NimCallLauncher.launch(this,userId,userId, AVChatType.VIDEO.getValue(),1);
                        }else if(videoMode.equals("L")){
                            Log.i("dadee","huhuVideo-"+userId+"--MOBILE--"+unitno);

                            LinphoneManager.getInstance().call(userId,unitno);
                        }
                    }else {
                        ToastUtil.show(getApplicationContext(), findResult.getMsg());
                    }

                    return;
                case 3:
                    // Tag 3 mirrors tag 1 but launches a video call through NimCallLauncher
                    // instead of the audio activity.
                    findResult= JsonUtil.fromJson(response, FindUtil.class);
                    Log.i("dadee","huhuVideo-"+response);
                    if(findResult==null){
                        return;
                    }
                    if(findResult.getCode().equals("101")){

                        PrefUtil.putString("CALL_HUHU_COUNT", "0", this);
                        PrefUtil.putString("PHONE_ARRAY", findResult.getUnit().getCallOrderMobile(), this);

                        String userId = PrefUtil.getString("PHONE_ARRAY", this).split("\\|")[0];

                        String callPhone = PrefUtil.getString("MOBILE", this);

                        Log.i("dadee","huhuVideo-"+userId+"--MOBILE--"+callPhone);
                        NimCallLauncher.launch(this,userId,userId, AVChatType.VIDEO.getValue(),1);
                    }else {
                        ToastUtil.show(getApplicationContext(), findResult.getMsg());
                    }

                    return;
                case 4:
                    // Tag 4 only logs whether the reply code was "101".
                    BaseModel baseModel=JsonUtil.fromJson(response,BaseModel.class);
                    if(baseModel.getCode().equals("101")){
                        Log.i("push operate", "call sucess");
                    }else{
                        Log.i("push operate", "call fail");
                    }
                    return;
                default:
                    return;
            }
        }


    }
}
