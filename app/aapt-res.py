#!/usr/bin/env python3
"""Rewrites copies of the AARs' res/ into the syntax that Debian's aapt 1 reads:
<id name=x/> items, <macro> entries, format= on android: attrs in styleables, fraction dimens,
@id/ references outside values/. Usage: aapt-res.py DIR (changed in place)."""
import os, re, sys

root = sys.argv[1]
macros = {}
for dirpath, _, names in os.walk(root):
    for n in names:
        if n.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(dirpath, n), encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()

def expand(value):
    for _ in range(5):
        value = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), value)
    return value

for dirpath, _, names in os.walk(root):
    kind = os.path.basename(dirpath)
    for n in names:
        if not n.endswith('.xml'):
            continue
        path = os.path.join(dirpath, n)
        text = open(path, encoding='utf-8').read()
        new = expand(text)
        if kind.startswith('values'):
            new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)"></id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>',
                         r'<item type="dimen" format="fraction" name="\1">\2</item>', new)

            def styleable(m):
                body = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', m.group(0))
                body = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', body)
                seen, lines = set(), []
                for line in body.split('\n'):
                    a = re.search(r'<attr name="([^"]+)"\s*/>', line)
                    if a and a.group(1) in seen:
                        continue
                    if a:
                        seen.add(a.group(1))
                    lines.append(line)
                return '\n'.join(lines)
            new = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, new, flags=re.S)
        else:
            new = re.sub(r'"@id/', '"@+id/', new)
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)
