package ir.talletix.storage.data.repo
