package com.syvazo.module.iap;

// Posted when the invitation email has been submitted or the invitation was ignored
public class BetaUserInviteSuccessEvent {
}
