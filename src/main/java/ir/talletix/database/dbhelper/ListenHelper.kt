package ir.talletix.database.dbhelper

import ir.talletix.database.model.ProgramEntity

/** Programme pages kept for showing offline. */
class ListenHelper(val programDao: JsonTable<ProgramEntity>) {
    fun getProgram(programId: String): ProgramEntity? = programDao.get(programId)
}
