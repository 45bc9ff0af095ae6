// Stand-in for the Umeng share SDK's SHARE_MEDIA: the share targets, with the names shown in the share panel.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("QQ"), WEIXIN("微信"), QZONE("QQ空间"), SMS("短信"), WEIXIN_CIRCLE("朋友圈");

    final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
