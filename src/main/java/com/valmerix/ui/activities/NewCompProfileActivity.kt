package com.valmerix.ui.activities

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.valmerix.retrofit2.CommonViewModel
import com.valmerix.uppsc.R

/** A user's profile: opened with the extras userId and sourceUrl, it fetches that user's data. */
class NewCompProfileActivity : Activity() {
    val userId: String? by lazy { intent.getStringExtra("userId") }
    val sourceUrl: String? by lazy { intent.getStringExtra("sourceUrl") }
    lateinit var userCacheManager: UserCacheManager
    private lateinit var viewModel: CommonViewModel

    fun getCommonViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userCacheManager = UserCacheManager(this)
        viewModel = CommonViewModel(getString(R.string.back_end_url))
        UserInfoFetch(this)()
        CommonCountsFetch(this)()
        TeacherUploadsFetch(this)()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.profile, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.block_user) return super.onOptionsItemSelected(item)
        BlockUserFetch(this)()
        return true
    }
}
