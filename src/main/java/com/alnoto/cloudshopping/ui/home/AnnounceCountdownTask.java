package com.alnoto.cloudshopping.ui.home;

import com.alnoto.cloudshopping.object.HomeAnnounce;
import com.alnoto.cloudshopping.object.RaffleGoods;
import com.alnoto.cloudshopping.service.RaffleService;
import com.alnoto.cloudshopping.util.TimeFormatUtils;

import java.util.ArrayList;

class AnnounceCountdownTask implements Runnable
{
    final HomeActivity activity;

    AnnounceCountdownTask(HomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        // Collects the announcements still in state 2, then writes countdowns into those of the
        // first four item views, by position in the announcement list, that hold one. It reposts
        // itself after 10 while announcing is set. Once none are pending it clears the flag and
        // stops.
        ArrayList<HomeAnnounce> list = new ArrayList<HomeAnnounce>();
        for (int i = 0; i < activity.announces.size(); i++)
        {
            // 2: the result is still being calculated
            if (activity.announces.get(i).getCodeState() == 2)
            {
                list.add(activity.announces.get(i));
            }
        }
        if (list.size() > 0)
        {
            for (int i = 0; i < activity.announces.size() && i < 4; i++)
            {
                // Items without pending raffle data keep their current text.
                RaffleGoods data = activity.announces.get(i).getCodeState() == 2
                        ? RaffleService.pendingRaffleGoods.get(activity.announces.get(i).getCodeID()) : null;
                if (data != null){
                    int m = data.getMillisecond();
                    // Negative remaining time shows the calculating label instead of a countdown.
                    if (m >= 0)
                    {
                        activity.newestView.getItemViews()[i].showTitle("" + TimeFormatUtils.formatMillisDuration(m));
                    }else{
                        activity.newestView.getItemViews()[i].showTitle("正在计算...");
                    }
                }
            }

            if (activity.announcing)
            {
                activity.handler.postDelayed(this, 10);
            }
        }
        else
        {
            activity.announcing = false;
        }
    }

}
