/*
 * Counts the page's countdown down by one each second by reposting itself on the page handler. At
 * zero it stops reposting and submits a CountdownEndAction to the page scheduler.
 */
package com.telvovex.sdk.payment.ui.view;

final class CountdownTask implements Runnable {
   final WechatPayPage page;

   CountdownTask(WechatPayPage page) {
      this.page = page;
   }

   @Override
   public final void run() {
      if(this.page.countdown.getRemaining() > 0) {
         this.page.countdown.setRemaining(this.page.countdown.getRemaining() - 1);
         this.page.handler.postDelayed(this, 1000L);
      } else {
         this.page.scheduler.submit(new CountdownEndAction(this));
      }

   }
}
