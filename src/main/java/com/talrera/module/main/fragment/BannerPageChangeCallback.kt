/*
 * Relays a ViewPager2's page-scroll and page-selection events to bannerIndicator in
 * FragmentMainBinding, so the indicator follows the pager once this callback is registered.
 */
package com.talrera.module.main.fragment

import androidx.viewpager2.widget.ViewPager2

import com.talrera.voicebroadcast.databinding.FragmentMainBinding

class BannerPageChangeCallback(
    private val binding: FragmentMainBinding
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // The base handler runs first, then the same arguments pass through unchanged.
        binding.bannerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        binding.bannerIndicator.onPageSelected(position)
    }
}
